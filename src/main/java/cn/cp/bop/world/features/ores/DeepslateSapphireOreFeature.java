/*
 * Builds and holds the world-generation setup for one ore. feature() creates the feature, binds it
 * with an OreConfiguration under "cp_bop:deepslate_sapphire_ore", then wraps the result in
 * placement rules, storing each step in a static field. The nested rule test decides which
 * existing blocks a vein may replace and registers its own type during common setup.
 * placedFeature() and CONFIGURED_FEATURE hold null until feature() has run, and each call to
 * feature() replaces all three fields with new objects.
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
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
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

public class DeepslateSapphireOreFeature extends OreFeature {

    private static DeepslateSapphireOreFeature FEATURE = null;
    /**
     * Public, but assigned only inside feature(), so any reader sees null before that call.
     */
    public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
    private static Holder<PlacedFeature> PLACED_FEATURE = null;

    public DeepslateSapphireOreFeature() {
        super(OreConfiguration.f_67837_);
    }

    public static Feature<?> feature() {
        FEATURE = new DeepslateSapphireOreFeature();
        // Each vein replaces only blocks the nested rule test accepts, places the block state
        // taken from CpBopModBlocks.DEEPSLATE_SAPPHIRE_ORE, and has size 3.
        CONFIGURED_FEATURE = FeatureUtils.m_206488_(
            "cp_bop:deepslate_sapphire_ore",
            FEATURE,
            new OreConfiguration(
                DeepslateSapphireOreFeatureRuleTest.INSTANCE,
                CpBopModBlocks.DEEPSLATE_SAPPHIRE_ORE.get().m_49966_(),
                3
            )
        );
        // Five tries per chunk, each spread within the chunk square and given a height between
        // anchors -64 and 8, which is 73 levels counting both ends. The biome check runs last.
        PLACED_FEATURE = PlacementUtils.m_206509_(
            "cp_bop:deepslate_sapphire_ore",
            CONFIGURED_FEATURE,
            List.of(
                CountPlacement.m_191628_(5),
                InSquarePlacement.m_191715_(),
                HeightRangePlacement.m_191680_(
                    VerticalAnchor.m_158922_(-64),
                    VerticalAnchor.m_158922_(8)
                ),
                BiomeFilter.m_191561_()
            )
        );
        return FEATURE;
    }

    public static Holder<PlacedFeature> placedFeature() {
        return PLACED_FEATURE;
    }

    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
    private static class DeepslateSapphireOreFeatureRuleTest extends RuleTest {
        static final DeepslateSapphireOreFeatureRuleTest INSTANCE = new DeepslateSapphireOreFeatureRuleTest();
        /**
         * The unit codec stores no data, and decoding always yields INSTANCE.
         */
        private static final Codec<DeepslateSapphireOreFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
        private static final RuleTestType<DeepslateSapphireOreFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

        @SubscribeEvent
        public static void init(FMLCommonSetupEvent event) {
            // Runs on the mod event bus at common setup through the class-level subscriber
            // annotation, and binds CUSTOM_MATCH to its id in Registry.f_122861_.
            Registry.m_122965_(Registry.f_122861_, new ResourceLocation("cp_bop:deepslate_sapphire_ore_match"), CUSTOM_MATCH);
        }

        public boolean m_7715_(BlockState blockstate, Random random) {
            // The stream holds a single tag key, so the result is simply whether the state is in
            // "minecraft:deepslate_ore_replaceables". The random argument is not used.
            return Stream.<TagKey<Block>>of(BlockTags.create(new ResourceLocation("minecraft:deepslate_ore_replaceables"))).anyMatch(blockstate::m_204336_);
        }

        protected RuleTestType<?> m_7319_() {
            return CUSTOM_MATCH;
        }
    }

    /**
     * These ids have no namespace, so each one resolves to "minecraft". Set.of throws when the
     * class loads if any entry is repeated.
     */
    public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(
        new ResourceLocation("frozen_river"),
        new ResourceLocation("river"),
        new ResourceLocation("plains"),
        new ResourceLocation("warm_ocean")
    );

}
