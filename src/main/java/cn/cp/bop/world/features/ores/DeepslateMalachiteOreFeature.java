/*
 * Defines a deepslate malachite ore feature using OreFeature, and the placement that spreads it
 * underground. feature() must run first: it builds the feature, a configured-feature holder with
 * an ore configuration, and a placed-feature holder with placement modifiers, storing all three in
 * static fields. placedFeature() simply returns the stored holder, which is null before that call.
 * A private RuleTest limits which blocks a vein may overwrite and is registered when common setup
 * fires.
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

public class DeepslateMalachiteOreFeature extends OreFeature {
	/**
	 * These statics start null and are overwritten by every call to feature().
	 */
	private static DeepslateMalachiteOreFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	private static Holder<PlacedFeature> PLACED_FEATURE = null;

	public DeepslateMalachiteOreFeature() {
		// The codec passed to OreFeature is OreConfiguration.f_67837_, the shape used for the
		// configuration built in feature().
		super(OreConfiguration.f_67837_);
	}

	public static Feature<?> feature() {
		FEATURE = new DeepslateMalachiteOreFeature();
		// Vein size is 3 blocks of the state from m_49966_, written only where the nested rule
		// test matches; the block is read through get(), so its registration must be done before
		// this runs.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("cp_bop:deepslate_malachite_ore", FEATURE,
				new OreConfiguration(DeepslateMalachiteOreFeatureRuleTest.INSTANCE,
						CpBopModBlocks.DEEPSLATE_MALACHITE_ORE.get().m_49966_(), 3));
		// Five attempts are made, each moved to a random column, given a height between absolute
		// -64 and 8, and finally kept only if the biome allows this feature.
		PLACED_FEATURE = PlacementUtils.m_206509_("cp_bop:deepslate_malachite_ore", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(5), InSquarePlacement.m_191715_(), HeightRangePlacement
						.m_191680_(VerticalAnchor.m_158922_(-64), VerticalAnchor.m_158922_(8)), BiomeFilter.m_191561_()));
		return FEATURE;
	}

	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}

	/**
	 * Only two biome ids, both read in the minecraft namespace because no namespace is given.
	 */
	public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(new ResourceLocation("plains"),
			new ResourceLocation("swamp"));

	/**
	 * Needed on the MOD bus so the static init handler receives FMLCommonSetupEvent.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class DeepslateMalachiteOreFeatureRuleTest extends RuleTest {
		static final DeepslateMalachiteOreFeatureRuleTest INSTANCE = new DeepslateMalachiteOreFeatureRuleTest();
		/**
		 * The unit codec always yields INSTANCE, so the saved form of this test has no fields.
		 */
		private static final Codec<DeepslateMalachiteOreFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		private static final RuleTestType<DeepslateMalachiteOreFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("cp_bop:deepslate_malachite_ore_match"),
					CUSTOM_MATCH);
		}

		/**
		 * Matches a block only if it is in the minecraft:deepslate_ore_replaceables tag; any other
		 * block at that spot blocks the ore there.
		 */
		public boolean m_7715_(BlockState blockAt, Random random) {
			return Stream.of(BlockTags.create(new ResourceLocation("minecraft:deepslate_ore_replaceables")))
					.anyMatch(blockAt::m_204336_);
		}

		/**
		 * The type returned here must be the one registered in init so the test can be serialized.
		 */
		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}
