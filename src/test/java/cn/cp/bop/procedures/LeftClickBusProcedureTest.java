/*
 * Tests the scythe harvest end to end. Each click posts a left-click event at 0,64,0 on the game
 * bus, with a fresh player holding the stack. The test then reads the y 64 layer of a server level
 * owned by this test instance. The scythe's cp_bop item tag sets its reach: primary 1,
 * intermediate 2, diamond 3, advanced 4. The tests also check one point of wear per click, the
 * item breaking at max damage, and that non-crops or untagged items change nothing.
 */
package cn.cp.bop.procedures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModLoader;

class LeftClickBusProcedureTest {
	private final ServerLevel level = new ServerLevel(new MinecraftServer());
	private final Block wheat = crop();

	@BeforeAll
	static void load() throws Exception {
		ModLoader.load();
	}

	private static Block crop() {
		Block crop = new Block();
		// Each call makes a new Block in the same crops tag, which the carrot test relies on to
		// get a second, different crop.
		BlockTags.create(new ResourceLocation("minecraft:crops")).bind(crop);
		return crop;
	}

	private static ItemStack scythe(int maxDamage, String... tags) {
		Item item = new Item(maxDamage);
		for (String tag : tags)
			ItemTags.create(new ResourceLocation("cp_bop:" + tag)).bind(item);
		return new ItemStack(item, 1);
	}

	private void put(Block block, int x, int z) {
		level.m_7731_(new BlockPos(x, 64, z), block.m_49966_(), 3);
	}

	private boolean stands(Block block, int x, int z) {
		return level.m_8055_(new BlockPos(x, 64, z)).m_60734_() == block;
	}

	/** Left-clicks 0,64,0 through the game bus, holding the stack. */
	private void click(ItemStack stack) {
		Player player = new Player(level);
		player.mainHand = stack;
		MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, new BlockPos(0, 64, 0)));
	}

	@Test
	void scytheHarvestsTheJoinedCropsInReachAndWears() {
		for (int x = 0; x <= 3; x++)
			put(wheat, x, 0);
		put(wheat, 2, 1);
		put(wheat, 0, 2); // in reach, but joined to nothing
		ItemStack stack = scythe(250, "intermediate_scythes");
		click(stack);
		for (int[] broke : new int[][] {{0, 0}, {1, 0}, {2, 0}, {2, 1}})
			assertFalse(stands(wheat, broke[0], broke[1]));
		// 3,0 is joined to the patch, but its distance of 3 exceeds tier 2. 0,2 is within reach
		// but touches no broken crop.
		assertTrue(stands(wheat, 3, 0) && stands(wheat, 0, 2));
		// Four blocks broke yet damage is 1, so wear is counted per click, not per block.
		assertEquals(1, stack.damage);
		assertEquals(1, stack.count);
	}

	@Test
	void eachTierReachesItsOwnDistanceAndTheHighestTagWins() {
		Map<String, Integer> tiers = Map.of("primary_scythes", 1, "intermediate_scythes", 2, "diamond_scythes", 3,
				"advanced_scythes", 4);
		// Each pass refills x 0..tier+1 over what the previous pass left, so x = tier must be the
		// farthest block that breaks.
		tiers.forEach((tag, tier) -> {
			for (int x = 0; x <= tier + 1; x++)
				put(wheat, x, 0);
			click(scythe(250, tag));
			assertFalse(stands(wheat, tier, 0), tag);
			assertTrue(stands(wheat, tier + 1, 0), tag);
		});
		for (int x = 0; x <= 5; x++)
			put(wheat, x, 0);
		// With both tags bound, reach 4 breaks x 4 and stops at x 5, so the higher tier is the one
		// used.
		click(scythe(250, "primary_scythes", "advanced_scythes"));
		assertFalse(stands(wheat, 4, 0));
		assertTrue(stands(wheat, 5, 0));
	}

	@Test
	void aDifferentCropJoinedToThePatchStays() {
		Block carrots = crop();
		put(wheat, 0, 0);
		// carrots is a crop too, but a different Block, so it neither breaks nor carries the walk
		// on to the wheat at 2,0.
		put(carrots, 1, 0);
		put(wheat, 2, 0);
		click(scythe(250, "advanced_scythes"));
		assertFalse(stands(wheat, 0, 0));
		assertTrue(stands(carrots, 1, 0));
		assertTrue(stands(wheat, 2, 0));
	}

	@Test
	void nothingChangesOffACropOrWithoutAScythe() {
		Block stone = new Block();
		put(stone, 0, 0);
		put(wheat, 1, 0);
		ItemStack stack = scythe(250, "advanced_scythes");
		click(stack);
		// Clicking stone breaks nothing and causes no wear, even with wheat next to it.
		assertTrue(stands(stone, 0, 0) && stands(wheat, 1, 0));
		assertEquals(0, stack.damage);
		put(wheat, 0, 0);
		// With no scythe tag, a plain item that has durability does nothing.
		ItemStack hoe = scythe(250);
		click(hoe);
		assertTrue(stands(wheat, 0, 0) && stands(wheat, 1, 0));
		assertEquals(0, hoe.damage);
	}

	@Test
	void aScytheThatBreaksIsShrunkAndItsDamageReset() {
		put(wheat, 0, 0);
		ItemStack stack = scythe(10, "primary_scythes");
		// One more point reaches maxDamage 10, so the stack shrinks to 0 and its damage is reset.
		stack.damage = 9;
		click(stack);
		assertEquals(0, stack.count);
		assertEquals(0, stack.damage);
	}
}
