/*
 * Defines an ore feature that places biome essence ore, replacing only the one block type the
 * nested rule test allows. feature() builds the feature and registers the configured and placed
 * features under cp_bop:biome_essence_ore. Until it runs, CONFIGURED_FEATURE and the value
 * placedFeature() returns stay null. The rule test type is registered separately during common
 * setup, so both steps must finish before worldgen uses the feature.
 */
package cn.cp.bop.world.features.ores;

import cn.cp.bop.init.CpBopModBlocks;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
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

public class BiomeEssenceOreFeature extends OreFeature {
	private static BiomeEssenceOreFeature FEATURE = null;
	// 注册 配置地物
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	// 注册 放置地物
	private static Holder<PlacedFeature> PLACED_FEATURE = null;

	public BiomeEssenceOreFeature() {
		// Settings are decoded with the standard OreConfiguration codec.
		super(OreConfiguration.f_67837_);
	}

	public static Feature<?> feature() {
		// Each call replaces every static holder with new objects.
		FEATURE = new BiomeEssenceOreFeature();
		// Veins have size 5, and each placed block is the default state of BIOME_ESSENCE_ORE.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("cp_bop:biome_essence_ore", FEATURE,
				new OreConfiguration(BiomeEssenceOreFeatureRuleTest.INSTANCE,
						CpBopModBlocks.BIOME_ESSENCE_ORE.get().m_49966_(), 5));
		// Makes 8 attempts per chunk, each spread within the chunk, between anchors 0 and 64, and
		// filtered by biome.
		PLACED_FEATURE = PlacementUtils.m_206509_("cp_bop:biome_essence_ore", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(8), InSquarePlacement.m_191715_(),
						HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(64)),
						BiomeFilter.m_191561_()));
		return FEATURE;
	}

	public static Holder<PlacedFeature> placedFeature() {
		// Null before feature() has run.
		return PLACED_FEATURE;
	}

	/**
	 * Five End biome ids; nothing in this file reads them.
	 */
	public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(new ResourceLocation("the_end"),
			new ResourceLocation("end_midlands"), new ResourceLocation("small_end_islands"),
			new ResourceLocation("end_barrens"), new ResourceLocation("end_highlands"));

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class BiomeEssenceOreFeatureRuleTest extends RuleTest {
		/**
		 * Shared singleton that the unit codec always decodes to.
		 */
		static final BiomeEssenceOreFeatureRuleTest INSTANCE = new BiomeEssenceOreFeatureRuleTest();
		private static final Codec<BiomeEssenceOreFeatureRuleTest> CODEC = Codec.unit(() -> {
			return BiomeEssenceOreFeatureRuleTest.INSTANCE;
		});
		private static final RuleTestType<BiomeEssenceOreFeatureRuleTest> CUSTOM_MATCH = () -> {
			return CODEC;
		};

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Registers the type in Registry.f_122861_ under cp_bop:biome_essence_ore_match when
			// common setup fires on the mod bus.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("cp_bop:biome_essence_ore_match"),
					CUSTOM_MATCH);
		}

		public boolean m_7715_(BlockState blockstate, Random random) {
			// Compares the block rather than the full state, so every state of Blocks.f_50259_
			// matches and anything else is rejected. The random argument is ignored.
			return List.of(Blocks.f_50259_).contains(blockstate.m_60734_());
		}

		protected RuleTestType<?> m_7319_() {
			// Returns the registered type, which links this test to CODEC for serialisation.
			return CUSTOM_MATCH;
		}
	}
}
