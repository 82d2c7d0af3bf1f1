/*
 * Prepares one ore for world generation through three linked static fields. feature() creates the
 * feature and registers it with a configuration under "cp_bop:deepslate_topaz_ore", then wraps
 * that configured holder in a placement list under the same id. The nested rule test chooses which
 * blocks may be replaced, and registers its type when common setup fires. Until feature() runs,
 * placedFeature() and CONFIGURED_FEATURE both return null.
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

public class DeepslateTopazOreFeature extends OreFeature {

    private static DeepslateTopazOreFeature FEATURE = null;
    /**
     * Holds the configured holder from the last feature() call, and null before the first one.
     */
    public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
    private static Holder<PlacedFeature> PLACED_FEATURE = null;

    public DeepslateTopazOreFeature() {
        super(OreConfiguration.f_67837_);
    }

    public static Feature<?> feature() {
        FEATURE = new DeepslateTopazOreFeature();
        // Veins use the nested rule test, the block state from CpBopModBlocks.DEEPSLATE_TOPAZ_ORE
        // and size 3. The configured holder is stored before it is handed to the placement step
        // below.
        CONFIGURED_FEATURE = FeatureUtils.m_206488_(
            "cp_bop:deepslate_topaz_ore",
            FEATURE,
            new OreConfiguration(
                DeepslateTopazOreFeatureRuleTest.INSTANCE,
                CpBopModBlocks.DEEPSLATE_TOPAZ_ORE.get().m_49966_(),
                3
            )
        );
        // Each chunk gets 5 attempts. Every attempt is spread inside the chunk square and placed
        // at a height from anchor -64 up to anchor 8 (73 levels), then dropped if the biome check
        // fails.
        PLACED_FEATURE = PlacementUtils.m_206509_(
            "cp_bop:deepslate_topaz_ore",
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
        // Returns null until feature() has been called.
        return PLACED_FEATURE;
    }

    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
    private static class DeepslateTopazOreFeatureRuleTest extends RuleTest {
        static final DeepslateTopazOreFeatureRuleTest INSTANCE = new DeepslateTopazOreFeatureRuleTest();
        /**
         * This is a unit codec: it serializes nothing and always decodes back to INSTANCE.
         */
        private static final Codec<DeepslateTopazOreFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
        private static final RuleTestType<DeepslateTopazOreFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

        @SubscribeEvent
        public static void init(FMLCommonSetupEvent event) {
            // Registers CUSTOM_MATCH as "cp_bop:deepslate_topaz_ore_match" in Registry.f_122861_
            // during common setup, reached through the mod-bus subscriber annotation on this
            // class.
            Registry.m_122965_(Registry.f_122861_, new ResourceLocation("cp_bop:deepslate_topaz_ore_match"), CUSTOM_MATCH);
        }

        public boolean m_7715_(BlockState blockstate, Random random) {
            // Returns true only for block states tagged "minecraft:deepslate_ore_replaceables".
            // The one-element stream reduces anyMatch to a single check, and the tag key is built
            // again on every call.
            return Stream.<TagKey<Block>>of(BlockTags.create(new ResourceLocation("minecraft:deepslate_ore_replaceables"))).anyMatch(blockstate::m_204336_);
        }

        protected RuleTestType<?> m_7319_() {
            return CUSTOM_MATCH;
        }
    }

    /**
     * Four ids without a namespace, so they resolve to "minecraft". Set.of rejects duplicates when
     * the class initializes.
     */
    public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(
        new ResourceLocation("plains"),
        new ResourceLocation("jungle"),
        new ResourceLocation("sparse_jungle"),
        new ResourceLocation("bamboo_jungle")
    );
}
