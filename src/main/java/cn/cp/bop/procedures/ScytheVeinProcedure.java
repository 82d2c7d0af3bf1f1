/*
 * Runs a breadth-first flood over block positions, driven by a queue and a seen set. Each polled
 * position is broken only if it still holds the clicked Block. Only positions that actually broke
 * spread to their six neighbours inside the tier cube.
 */
package cn.cp.bop.procedures;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The scythe's vein harvest. When the block at x,y,z is in minecraft:crops, breaks it with drops, and every block of
 * the same Block joined to it through its six neighbours, staying within tier blocks of x,y,z on each axis. Returns
 * true when any block broke; on any other block it changes nothing.
 */
public class ScytheVeinProcedure {
	/**
	 * Unit steps along x, y and z with no diagonals, so crops that touch only at an edge or a
	 * corner are not joined.
	 */
	private static final int[][] NEIGHBOURS = {{1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}, {0, 0, 1}, {0, 0, -1}};

	public static boolean execute(LevelAccessor world, double x, double y, double z, double tier) {
		BlockPos origin = new BlockPos(x, y, z);
		BlockState clicked = world.m_8055_(origin);
		if (!clicked.m_204336_(BlockTags.create(new ResourceLocation("minecraft:crops"))))
			return false;
		Block crop = clicked.m_60734_();
		boolean broken = false;
		// seen starts with origin, so the origin is never queued a second time.
		Queue<BlockPos> queue = new ArrayDeque<>(Set.of(origin));
		Set<BlockPos> seen = new HashSet<>(queue);
		while (!queue.isEmpty()) {
			BlockPos pos = queue.poll();
			// A position that holds another block, or that the m_46961_ call refuses to break, is
			// skipped and does not spread the walk.
			if (world.m_8055_(pos).m_60734_() != crop || !world.m_46961_(pos, true))
				continue;
			broken = true;
			for (int[] step : NEIGHBOURS) {
				BlockPos next = new BlockPos(pos.m_123341_() + step[0], pos.m_123342_() + step[1], pos.m_123343_() + step[2]);
				// Distance is measured from origin, not from pos, so the reach is a cube of side
				// 2*tier+1. With tier 1 and wheat along x 0..2, x 1 breaks but x 2 (distance 2) is
				// never queued. seen.add also stops a position from being queued twice.
				if (Math.abs(next.m_123341_() - origin.m_123341_()) <= tier && Math.abs(next.m_123342_() - origin.m_123342_()) <= tier
						&& Math.abs(next.m_123343_() - origin.m_123343_()) <= tier && seen.add(next))
					queue.add(next);
			}
		}
		return broken;
	}
}
