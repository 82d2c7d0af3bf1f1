// Stand-in for the host (Minecraft 1.18.2, Forge 40), not its code: only what cp_bop and the host's part use.
package net.minecraft.world.level.material;

public class Material {
	public static final Material f_76278_ = new Material();
}
