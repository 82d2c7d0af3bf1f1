/*
 * Tests the biome wiring of CpBopModFeatures and the replace rules in each ore's configuration.
 * After the mod loads once, the tests post biome load events on the game bus and inspect the
 * underground ore list that the handler fills. The first test checks which placed feature ids each
 * biome receives and that none is added twice. The second builds blocks tagged as stone and
 * deepslate replaceables and checks that each ore's rule test accepts exactly the one block it
 * should.
 */
package cn.cp.bop.init;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.fml.ModLoader;

class CpBopModFeaturesTest {
	/**
	 * The two ores placed in the_end. Their rule tests should accept only Blocks.f_50259_, while
	 * every other ore is checked against the stone or deepslate replaceables.
	 */
	private static final Set<String> END_ORES = Set.of("cp_bop:biome_essence_ore", "cp_bop:ender_amethyst_ore");

	@BeforeAll
	static void load() throws Exception {
		// Runs once for the class, so the static lists in CpBopModFeatures are filled before any
		// event is posted.
		ModLoader.load();
	}

	private static List<Holder<PlacedFeature>> oresOf(String biome) {
		// A fresh event on each call, so results never build up across calls.
		BiomeLoadingEvent event = new BiomeLoadingEvent(new ResourceLocation(biome));
		MinecraftForge.EVENT_BUS.post(event);
		return event.getGeneration().getFeatures(GenerationStep.Decoration.UNDERGROUND_ORES);
	}

	private static Set<String> idsOf(String biome) {
		// Comparing sets ignores order and would hide duplicates, which is why the size checks
		// follow.
		return Set.copyOf(oresOf(biome).stream().map(Holder::key).toList());
	}

	@Test
	void eachBiomeGetsTheOresThatNameIt() {
		assertEquals(Set.of("cp_bop:amber_ore", "cp_bop:malachite_ore", "cp_bop:peridot_ore", "cp_bop:ruby_ore",
				"cp_bop:sapphire_ore", "cp_bop:tanzanite_ore", "cp_bop:topaz_ore", "cp_bop:deepslate_amber_ore",
				"cp_bop:deepslate_malachite_ore", "cp_bop:deepslate_peridot_ore", "cp_bop:deepslate_ruby_ore",
				"cp_bop:deepslate_sapphire_ore", "cp_bop:deepslate_tanzanite_ore", "cp_bop:deepslate_topaz_ore"),
				idsOf("minecraft:plains"));
		// 14 equals the set size, so no placed feature was added twice.
		assertEquals(14, oresOf("minecraft:plains").size());
		assertEquals(END_ORES, idsOf("minecraft:the_end"));
		assertEquals(2, oresOf("minecraft:the_end").size());
		assertEquals(Set.of(), idsOf("minecraft:crimson_forest"));
		// Forge fires the event with no name for a biome that a data pack defines inline.
		BiomeLoadingEvent unnamed = new BiomeLoadingEvent(null);
		MinecraftForge.EVENT_BUS.post(unnamed);
		assertEquals(List.of(), unnamed.getGeneration().getFeatures(GenerationStep.Decoration.UNDERGROUND_ORES));
	}

	@Test
	void ruleTestsAcceptOnlyTheirReplaceables() {
		// other carries no tag, so every rule test must reject it.
		Block stone = new Block(), deepslate = new Block(), other = new Block();
		BlockTags.create(new ResourceLocation("minecraft:stone_ore_replaceables")).bind(stone);
		BlockTags.create(new ResourceLocation("minecraft:deepslate_ore_replaceables")).bind(deepslate);
		Map<String, RuleTest> targets = new LinkedHashMap<>();
		for (String biome : List.of("minecraft:plains", "minecraft:the_end"))
			for (Holder<PlacedFeature> ore : oresOf(biome))
				targets.put(ore.key(), ((OreConfiguration) ore.value().feature().value().config()).target());
		// 16 distinct ids: 14 from plains plus 2 from the_end.
		assertEquals(16, targets.size());
		targets.forEach((id, target) -> {
			// The rule test registered at common setup is the one the configured feature holds.
			assertSame(target, Registry.f_122861_.entries.get(new ResourceLocation(id + "_match")).codec().decode(), id);
			Block accepted = END_ORES.contains(id) ? Blocks.f_50259_ : id.startsWith("cp_bop:deepslate_") ? deepslate : stone;
			for (Block block : List.of(stone, deepslate, Blocks.f_50259_, other))
				assertEquals(block == accepted, target.m_7715_(block.m_49966_(), new Random()), id);
		});
	}
}
