/*
 * Gives an entity two timed effects, first clearing absorption with a server command. This runs
 * only when a player's m_6103_ value is below 4; entities that are not players always pass.
 */
package cn.cp.bop.procedures;

import cn.cp.bop.init.CpBopModMobEffects;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class AbsorbingGiveProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Non-players count as 0 here. A player reporting 4 or more gets nothing; for example, a
		// value of 6 skips the whole block.
		if ((entity instanceof Player _plr ? _plr.m_6103_() : 0) < 4) {
			if (!entity.f_19853_.m_5776_() && entity.m_20194_() != null) {
				// The command runs at permission level 4 with the entity as its source, so @s
				// targets that entity.
				entity.m_20194_().m_129892_().m_82117_(
						new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
								entity.f_19853_ instanceof ServerLevel ? (ServerLevel) entity.f_19853_ : null, 4,
								entity.m_7755_().getString(), entity.m_5446_(), entity.f_19853_.m_142572_(), entity),
						"effect clear @s absorption");
			}
			// Both effects last 1200 ticks (60 seconds at 20 ticks per second), with ambient and
			// visible set to false. The first uses amplifier 1 and the second amplifier 0.
			if (entity instanceof LivingEntity _livEnt && !_livEnt.f_19853_.m_5776_())
				_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 1200, 1, false, false));
			if (entity instanceof LivingEntity _livEnt && !_livEnt.f_19853_.m_5776_())
				_livEnt.m_7292_(new MobEffectInstance(CpBopModMobEffects.REINFORCE_ABSORBING_TICK.get(), 1200, 0, false, false));
		}
	}
}
