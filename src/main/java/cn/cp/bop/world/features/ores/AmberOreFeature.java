/*
 * Defines an ore feature that places amber ore into stone-replaceable blocks. feature() must run
 * first, because it creates the feature and registers the configured and placed features under
 * cp_bop:amber_ore. That call fills the static holders that placedFeature() and outside code read,
 * which are null until then. A nested rule test decides which blocks a vein may replace and
 * registers its own type during common setup.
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

public class AmberOreFeature extends OreFeature {
	private static AmberOreFeature FEATURE = null;
	// 注册 配置地物
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	// 注册 放置地物
	private static Holder<PlacedFeature> PLACED_FEATURE = null;

	public AmberOreFeature() {
		// Uses the standard OreConfiguration codec, so settings are read the same way as for a
		// vanilla ore.
		super(OreConfiguration.f_67837_);
	}

	public static Feature<?> feature() {
		// Each call replaces all three static fields with new objects.
		FEATURE = new AmberOreFeature();
		// Veins have size 3 and put the default state of AMBER_ORE only where the rule test
		// accepts the existing block.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("cp_bop:amber_ore", FEATURE,
				new OreConfiguration(AmberOreFeatureRuleTest.INSTANCE,
						CpBopModBlocks.AMBER_ORE.get().m_49966_(), 3));
		// Placement makes 4 attempts per chunk and spreads each one within the chunk. It limits
		// height to anchors 8 and 32, then applies the biome filter.
		PLACED_FEATURE = PlacementUtils.m_206509_("cp_bop:amber_ore", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(4), InSquarePlacement.m_191715_(),
						HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(8), VerticalAnchor.m_158922_(32)),
						BiomeFilter.m_191561_()));
		return FEATURE;
	}

	public static Holder<PlacedFeature> placedFeature() {
		// Returns null until feature() has run.
		return PLACED_FEATURE;
	}

	/**
	 * Holds fifteen biome ids, and nothing in this file reads it. Set.of throws on a duplicate, so
	 * adding an id that is already present fails when the class loads.
	 */
	public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(new ResourceLocation("plains"),
			new ResourceLocation("jungle"), new ResourceLocation("frozen_peaks"), new ResourceLocation("old_growth_spruce_taiga"),
			new ResourceLocation("old_growth_pine_taiga"), new ResourceLocation("old_growth_birch_forest"),
			new ResourceLocation("jagged_peaks"), new ResourceLocation("birch_forest"), new ResourceLocation("forest"),
			new ResourceLocation("snowy_taiga"), new ResourceLocation("sparse_jungle"), new ResourceLocation("stony_peaks"),
			new ResourceLocation("taiga"), new ResourceLocation("windswept_forest"), new ResourceLocation("dark_forest"));

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class AmberOreFeatureRuleTest extends RuleTest {
		/**
		 * A single shared instance, and the unit codec decodes back to this same object.
		 */
		static final AmberOreFeatureRuleTest INSTANCE = new AmberOreFeatureRuleTest();
		private static final Codec<AmberOreFeatureRuleTest> CODEC = Codec.unit(() -> {
			return AmberOreFeatureRuleTest.INSTANCE;
		});
		private static final RuleTestType<AmberOreFeatureRuleTest> CUSTOM_MATCH = () -> {
			return CODEC;
		};

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Runs on the mod bus during common setup and registers the type in Registry.f_122861_
			// under cp_bop:amber_ore_match.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("cp_bop:amber_ore_match"), CUSTOM_MATCH);
		}

		/**
		 * Accepts a block only when it carries the minecraft:stone_ore_replaceables tag; the
		 * random argument is ignored.
		 */
		public boolean m_7715_(BlockState blockstate, Random random) {
			return Stream.of(BlockTags.create(new ResourceLocation("minecraft:stone_ore_replaceables")))
					.anyMatch(blockstate::m_204336_);
		}

		protected RuleTestType<?> m_7319_() {
			// Returns the registered type so that serialising the test finds CODEC.
			return CUSTOM_MATCH;
		}
	}
}
