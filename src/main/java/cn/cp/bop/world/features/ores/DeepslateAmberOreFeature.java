/*
 * Defines a deepslate amber ore feature on top of OreFeature, together with the placement that
 * scatters it through the world. Calling feature() creates the feature, wraps it with an ore
 * configuration into a configured-feature holder, then wraps that with placement modifiers into a
 * placed-feature holder. placedFeature() only hands back what feature() stored, so it yields null
 * until feature() has run. A nested RuleTest decides which existing blocks a vein may replace, and
 * its type is registered during common setup.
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

public class DeepslateAmberOreFeature extends OreFeature {
	/**
	 * All three holders stay null until feature() assigns them, and each further call to feature()
	 * replaces all three with new objects.
	 */
	private static DeepslateAmberOreFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	private static Holder<PlacedFeature> PLACED_FEATURE = null;

	public DeepslateAmberOreFeature() {
		// OreFeature takes a codec, here OreConfiguration.f_67837_, so this feature reads the same
		// configuration shape as a vanilla ore feature.
		super(OreConfiguration.f_67837_);
	}

	public static Feature<?> feature() {
		FEATURE = new DeepslateAmberOreFeature();
		// The configuration targets blocks accepted by the nested rule test, places the block
		// state from m_49966_ and uses vein size 3; get() is called here, so the block must
		// already be registered when feature() runs.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("cp_bop:deepslate_amber_ore", FEATURE,
				new OreConfiguration(DeepslateAmberOreFeatureRuleTest.INSTANCE,
						CpBopModBlocks.DEEPSLATE_AMBER_ORE.get().m_49966_(), 3));
		// Modifiers apply in list order: 5 copies of the origin, each spread to a random column,
		// each given a height between absolute anchors -64 and 8, then dropped unless the biome
		// allows this feature.
		PLACED_FEATURE = PlacementUtils.m_206509_("cp_bop:deepslate_amber_ore", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(5), InSquarePlacement.m_191715_(), HeightRangePlacement
						.m_191680_(VerticalAnchor.m_158922_(-64), VerticalAnchor.m_158922_(8)), BiomeFilter.m_191561_()));
		return FEATURE;
	}

	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}

	/**
	 * Ids without a namespace take the minecraft namespace, so "plains" means minecraft:plains;
	 * the set holds 13 biomes.
	 */
	public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(new ResourceLocation("plains"),
			new ResourceLocation("jungle"), new ResourceLocation("old_growth_spruce_taiga"),
			new ResourceLocation("old_growth_pine_taiga"), new ResourceLocation("old_growth_birch_forest"),
			new ResourceLocation("jagged_peaks"), new ResourceLocation("birch_forest"), new ResourceLocation("forest"),
			new ResourceLocation("sparse_jungle"), new ResourceLocation("stony_peaks"), new ResourceLocation("taiga"),
			new ResourceLocation("windswept_forest"), new ResourceLocation("dark_forest"));

	/**
	 * Subscribing on the MOD bus lets Forge find the static init method and call it on
	 * FMLCommonSetupEvent.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class DeepslateAmberOreFeatureRuleTest extends RuleTest {
		static final DeepslateAmberOreFeatureRuleTest INSTANCE = new DeepslateAmberOreFeatureRuleTest();
		/**
		 * Codec.unit always decodes to the shared INSTANCE, so this test carries no data of its
		 * own.
		 */
		private static final Codec<DeepslateAmberOreFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		private static final RuleTestType<DeepslateAmberOreFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("cp_bop:deepslate_amber_ore_match"),
					CUSTOM_MATCH);
		}

		/**
		 * True only when the candidate block is in the minecraft:deepslate_ore_replaceables tag; a
		 * block outside that tag is left in place and gets no ore.
		 */
		public boolean m_7715_(BlockState blockAt, Random random) {
			return Stream.of(BlockTags.create(new ResourceLocation("minecraft:deepslate_ore_replaceables")))
					.anyMatch(blockAt::m_204336_);
		}

		/**
		 * Returning CUSTOM_MATCH links this test to the type registered in init, which the game
		 * uses to serialize it.
		 */
		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}
