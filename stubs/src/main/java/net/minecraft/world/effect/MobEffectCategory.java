// Stand-in for the host (Minecraft 1.18.2, Forge 40), not its code: only what cp_bop and the host's part use.
package net.minecraft.world.effect;

public enum MobEffectCategory {
	/**
	 * Only BENEFICIAL exists here; the game also has HARMFUL and NEUTRAL.
	 */
	BENEFICIAL
}
