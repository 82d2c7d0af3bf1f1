/*
 * Defines a deepslate ruby ore feature built on OreFeature, plus the placement that distributes
 * it. feature() is the entry point: it makes the feature, builds a configured-feature holder from
 * it with an ore configuration, and then a placed-feature holder with placement modifiers, keeping
 * each in a static field. placedFeature() returns only what feature() saved, so it is null before
 * that call. A nested RuleTest picks the blocks a vein may overwrite, and its type is registered
 * on common setup.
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

public class DeepslateRubyOreFeature extends OreFeature {
	/**
	 * Each stays null until feature() runs, and each call to feature() assigns new values.
	 */
	private static DeepslateRubyOreFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	private static Holder<PlacedFeature> PLACED_FEATURE = null;

	public DeepslateRubyOreFeature() {
		// OreFeature is given the codec OreConfiguration.f_67837_, matching the OreConfiguration
		// built in feature().
		super(OreConfiguration.f_67837_);
	}

	public static Feature<?> feature() {
		FEATURE = new DeepslateRubyOreFeature();
		// Veins of size 3 of the state from m_49966_ go only where the nested rule test matches;
		// the block is fetched with get(), so it must already be registered.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("cp_bop:deepslate_ruby_ore", FEATURE,
				new OreConfiguration(DeepslateRubyOreFeatureRuleTest.INSTANCE,
						CpBopModBlocks.DEEPSLATE_RUBY_ORE.get().m_49966_(), 3));
		// Modifiers run in list order: 5 attempts, each shifted to a random column, assigned a
		// height between absolute anchors -64 and 8, and discarded unless the biome allows this
		// feature.
		PLACED_FEATURE = PlacementUtils.m_206509_("cp_bop:deepslate_ruby_ore", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(5), InSquarePlacement.m_191715_(), HeightRangePlacement
						.m_191680_(VerticalAnchor.m_158922_(-64), VerticalAnchor.m_158922_(8)), BiomeFilter.m_191561_()));
		return FEATURE;
	}

	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}

	/**
	 * Ten biome ids with no namespace, so each is read as minecraft:..., e.g. "badlands" as
	 * minecraft:badlands.
	 */
	public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(new ResourceLocation("plains"),
			new ResourceLocation("badlands"), new ResourceLocation("desert"), new ResourceLocation("savanna"),
			new ResourceLocation("savanna_plateau"), new ResourceLocation("wooded_badlands"),
			new ResourceLocation("eroded_badlands"), new ResourceLocation("windswept_hills"),
			new ResourceLocation("windswept_gravelly_hills"), new ResourceLocation("windswept_savanna"));

	/**
	 * Registered on the MOD bus so Forge delivers FMLCommonSetupEvent to the static init method.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class DeepslateRubyOreFeatureRuleTest extends RuleTest {
		static final DeepslateRubyOreFeatureRuleTest INSTANCE = new DeepslateRubyOreFeatureRuleTest();
		/**
		 * Codec.unit always decodes to INSTANCE, so no data is stored for this test.
		 */
		private static final Codec<DeepslateRubyOreFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		private static final RuleTestType<DeepslateRubyOreFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("cp_bop:deepslate_ruby_ore_match"),
					CUSTOM_MATCH);
		}

		/**
		 * Accepts only blocks in the minecraft:deepslate_ore_replaceables tag; for any other block
		 * the ore is not placed at that position.
		 */
		public boolean m_7715_(BlockState blockAt, Random random) {
			return Stream.of(BlockTags.create(new ResourceLocation("minecraft:deepslate_ore_replaceables")))
					.anyMatch(blockAt::m_204336_);
		}

		/**
		 * This must be the same type registered in init, since the game looks up the test's codec
		 * through it.
		 */
		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}
