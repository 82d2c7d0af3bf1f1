/*
 * Defines a deepslate peridot ore feature based on OreFeature and the placement that scatters it.
 * Calling feature() creates the feature, attaches an ore configuration to form a
 * configured-feature holder, and attaches placement modifiers to that to form a placed-feature
 * holder. placedFeature() returns the stored placed holder and gives null if feature() has not yet
 * been called. A nested RuleTest chooses which blocks may be replaced and registers its type
 * during common setup.
 */
package cn.cp.bop.world.features.ores;

import cn.cp.bop.init.CpBopModBlocks;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.OreFeature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTestType;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

public class DeepslatePeridotOreFeature extends OreFeature {
	/**
	 * Null until feature() fills them; a repeated call rebuilds all three.
	 */
	private static DeepslatePeridotOreFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	private static Holder<PlacedFeature> PLACED_FEATURE = null;

	public DeepslatePeridotOreFeature() {
		// Handing OreConfiguration.f_67837_ to OreFeature makes this feature use the ore
		// configuration format.
		super(OreConfiguration.f_67837_);
	}

	public static Feature<?> feature() {
		FEATURE = new DeepslatePeridotOreFeature();
		// Places the state from m_49966_ in veins of size 3 over blocks the nested rule test
		// accepts; get() needs the block to be registered before feature() is invoked.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("cp_bop:deepslate_peridot_ore", FEATURE,
				new OreConfiguration(DeepslatePeridotOreFeatureRuleTest.INSTANCE,
						CpBopModBlocks.DEEPSLATE_PERIDOT_ORE.get().m_49966_(), 3));
		// In order: repeat 5 times, spread each over the chunk's columns, pick a height between
		// absolute -64 and 8, then keep only positions in a biome that allows this feature.
		PLACED_FEATURE = PlacementUtils.m_206509_("cp_bop:deepslate_peridot_ore", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(5), InSquarePlacement.m_191715_(), HeightRangePlacement
						.m_191680_(VerticalAnchor.m_158922_(-64), VerticalAnchor.m_158922_(8)), BiomeFilter.m_191561_()));
		return FEATURE;
	}

	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}

	/**
	 * Three biome ids; with no namespace each becomes minecraft:..., e.g. minecraft:meadow.
	 */
	public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(new ResourceLocation("sunflower_plains"),
			new ResourceLocation("plains"), new ResourceLocation("meadow"));

	/**
	 * The MOD bus annotation makes Forge call init on FMLCommonSetupEvent.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class DeepslatePeridotOreFeatureRuleTest extends RuleTest {
		static final DeepslatePeridotOreFeatureRuleTest INSTANCE = new DeepslatePeridotOreFeatureRuleTest();
		/**
		 * Decoding through Codec.unit always returns the single INSTANCE, since the test holds no
		 * state.
		 */
		private static final Codec<DeepslatePeridotOreFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		private static final RuleTestType<DeepslatePeridotOreFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("cp_bop:deepslate_peridot_ore_match"),
					CUSTOM_MATCH);
		}

		/**
		 * Returns true only for blocks tagged minecraft:deepslate_ore_replaceables, so ore is
		 * written only into those blocks.
		 */
		public boolean m_7715_(BlockState blockAt, Random random) {
			return Stream.of(BlockTags.create(new ResourceLocation("minecraft:deepslate_ore_replaceables")))
					.anyMatch(blockAt::m_204336_);
		}

		/**
		 * Returns CUSTOM_MATCH, the type registered in init, which the game needs to serialize
		 * this test.
		 */
		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}
