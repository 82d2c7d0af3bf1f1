// Stand-in for the host (Minecraft 1.18.2, Forge 40), not its code: only what cp_bop and the host's part use.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

/** Places nothing: the stand-in does no world generation. */
public class Feature<FC> {
	public Feature(Codec<FC> codec) {
	}
}
