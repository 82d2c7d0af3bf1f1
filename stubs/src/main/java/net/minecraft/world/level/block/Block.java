// Stand-in for the host (Minecraft 1.18.2, Forge 40), not its code: only what cp_bop and the host's part use.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;

public class Block extends BlockBehaviour {
	private final StateDefinition stateDefinition = new StateDefinition(new LinkedHashMap<>());
	private final BlockState defaultState;

	public Block(BlockBehaviour.Properties properties) {
		// The properties are ignored here; the game takes hardness, sound and more from them.
		this(new Property<?>[0]);
	}

	/** The host's way to give a block its state properties; each starts at its first value. */
	public Block(Property<?>... properties) {
		Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
		for (Property<?> property : properties) {
			stateDefinition.properties().put(property.m_61708_(), property);
			values.put(property, property.values.get(0));
		}
		defaultState = new BlockState(this, values);
	}

	public BlockState m_49966_() {
		return defaultState;
	}

	public StateDefinition m_49965_() {
		return stateDefinition;
	}
}
