// Stand-in for the host (Minecraft 1.18.2, Forge 40), not its code: only what cp_bop and the host's part use.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
	public static final Block f_50016_ = new Block();
	public static final Block f_50259_ = new Block();

	static {
		ForgeRegistries.BLOCKS.register(new ResourceLocation("air"), f_50016_);
		ForgeRegistries.BLOCKS.register(new ResourceLocation("end_stone"), f_50259_);
	}
}
