// Stand-in for the host (Minecraft 1.18.2, Forge 40), not its code: only what cp_bop and the host's part use.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
	public final Entity entity;

	/**
	 * Only entity is kept; Minecraft's CommandSourceStack stores every argument.
	 */
	public CommandSourceStack(CommandSource source, Vec3 position, Vec2 rotation, ServerLevel level, int permission,
			String name, Component displayName, MinecraftServer server, Entity entity) {
		this.entity = entity;
	}
}
