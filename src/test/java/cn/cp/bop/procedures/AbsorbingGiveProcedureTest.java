/*
 * Tests AbsorbingGiveProcedure on server and client levels. Each case builds an entity with a
 * known Absorption effect and absorption amount, runs the procedure, and compares the whole effect
 * map with the expected one. The expectations are these. At absorption 2 on a server level, the
 * old effect gives way to Absorption amplifier 1 plus the tick effect, both lasting 1200 ticks. At
 * 4, or on a client level, nothing changes. A plain living mob is given both effects. A null
 * entity must not throw.
 */
package cn.cp.bop.procedures;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;

import cn.cp.bop.init.CpBopModMobEffects;

import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

class AbsorbingGiveProcedureTest {
	/**
	 * JUnit makes a new instance per test and every level here is new, so effects never carry over
	 * between cases.
	 */
	private final MinecraftServer server = new MinecraftServer();

	@BeforeAll
	static void load() throws Exception {
		ModLoader.load();
	}

	private static MobEffectInstance effect(MobEffect effect, int duration, int amplifier) {
		return new MobEffectInstance(effect, duration, amplifier, false, false);
	}

	/** A player with that absorption amount and an Absorption stronger than the one given, 100 ticks left. */
	private Player player(Level level, float absorption) {
		Player player = new Player(level);
		player.absorption = absorption;
		// This Absorption outranks amplifier 1, so the result can show amplifier 1 only if the
		// procedure removed this effect first.
		player.m_7292_(effect(MobEffects.f_19617_, 100, 3));
		return player;
	}

	private static Map<MobEffect, MobEffectInstance> given() {
		MobEffect tick = CpBopModMobEffects.REINFORCE_ABSORBING_TICK.get();
		// Map.of equality ignores order, so only the set of effects and their instances matter.
		return Map.of(MobEffects.f_19617_, effect(MobEffects.f_19617_, 1200, 1), tick, effect(tick, 1200, 0));
	}

	@Test
	void clearsAbsorptionThenGivesAbsorptionIIAndTheTick() {
		Player player = player(new ServerLevel(server), 2);
		AbsorbingGiveProcedure.execute(player);
		assertEquals(given(), player.effects);
		assertEquals(new ResourceLocation("cp_bop:reinforce_absorbing_tick"),
				ForgeRegistries.MOB_EFFECTS.getKey(CpBopModMobEffects.REINFORCE_ABSORBING_TICK.get()));
	}

	@Test
	void theGateAndTheSideDecideWhetherAnythingHappens() {
		Player full = player(new ServerLevel(server), 4);
		AbsorbingGiveProcedure.execute(full);
		// Absorption 4 lies on the side of the gate where nothing happens, so the original
		// amplifier 3 effect is left untouched.
		assertEquals(Map.of(MobEffects.f_19617_, effect(MobEffects.f_19617_, 100, 3)), full.effects);

		LivingEntity mob = new LivingEntity(new ServerLevel(server));
		AbsorbingGiveProcedure.execute(mob);
		// A living entity that is not a player gets both effects with its default absorption.
		assertEquals(given(), mob.effects);

		assertDoesNotThrow(() -> AbsorbingGiveProcedure.execute(null));

		Player client = player(new Level(server, true), 0);
		AbsorbingGiveProcedure.execute(client);
		// On this client-side level nothing happens, even at absorption 0.
		assertEquals(Map.of(MobEffects.f_19617_, effect(MobEffects.f_19617_, 100, 3)), client.effects);
	}
}
