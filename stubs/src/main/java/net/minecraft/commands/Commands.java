// Stand-in for the host (Minecraft 1.18.2, Forge 40), not its code: only what cp_bop and the host's part use.
package net.minecraft.commands;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

/** Knows the one command cp_bop sends, "effect clear @s <effect id>"; any other returns 0. */
public class Commands {
	public int m_82117_(CommandSourceStack source, String command) {
		String[] words = command.split(" ");
		if (words.length != 4 || !command.startsWith("effect clear @s ") || !(source.entity instanceof LivingEntity living))
			return 0;
		return living.effects.remove(ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(words[3]))) != null ? 1 : 0;
	}
}
