/*
 * Declares the sixteen ore blocks in a deferred register for the block registry, and CpBopMod
 * attaches that register to the mod bus. Each field is a handle whose Block exists only after the
 * block registry event has run. The names match those in CpBopModFeatures one for one.
 */
package cn.cp.bop.init;

import cn.cp.bop.CpBopMod;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CpBopModBlocks {
	/**
	 * Must stay above the ore fields: static fields initialise top to bottom, and each register
	 * call below adds to this register, so a later position would leave it null.
	 */
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, CpBopMod.MODID);
	/**
	 * Registry ids become cp_bop:<name>, so a name used twice would collide in the deferred
	 * register.
	 */
	public static final RegistryObject<Block> AMBER_ORE = register("amber_ore");
	public static final RegistryObject<Block> BIOME_ESSENCE_ORE = register("biome_essence_ore");
	public static final RegistryObject<Block> DEEPSLATE_AMBER_ORE = register("deepslate_amber_ore");
	public static final RegistryObject<Block> DEEPSLATE_MALACHITE_ORE = register("deepslate_malachite_ore");
	public static final RegistryObject<Block> DEEPSLATE_PERIDOT_ORE = register("deepslate_peridot_ore");
	public static final RegistryObject<Block> DEEPSLATE_RUBY_ORE = register("deepslate_ruby_ore");
	public static final RegistryObject<Block> DEEPSLATE_SAPPHIRE_ORE = register("deepslate_sapphire_ore");
	public static final RegistryObject<Block> DEEPSLATE_TANZANITE_ORE = register("deepslate_tanzanite_ore");
	public static final RegistryObject<Block> DEEPSLATE_TOPAZ_ORE = register("deepslate_topaz_ore");
	public static final RegistryObject<Block> ENDER_AMETHYST_ORE = register("ender_amethyst_ore");
	public static final RegistryObject<Block> MALACHITE_ORE = register("malachite_ore");
	public static final RegistryObject<Block> PERIDOT_ORE = register("peridot_ore");
	public static final RegistryObject<Block> RUBY_ORE = register("ruby_ore");
	public static final RegistryObject<Block> SAPPHIRE_ORE = register("sapphire_ore");
	public static final RegistryObject<Block> TANZANITE_ORE = register("tanzanite_ore");
	public static final RegistryObject<Block> TOPAZ_ORE = register("topaz_ore");

	// Each ore is a plain block of stone material.
	private static RegistryObject<Block> register(String name) {
		// The supplier is only called when the block registry event fires, so no Block is built
		// while this class initialises.
		return REGISTRY.register(name, () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)));
	}
}
