// Stand-in for the host (Minecraft 1.18.2, Forge 40), not its code: only what cp_bop and the host's part use.
package com.mojang.serialization;

import java.util.function.Supplier;

public interface Codec<A> {
	/**
	 * Takes no input and returns the value; the library's decode parses DynamicOps input into a
	 * DataResult.
	 */
	A decode();

	static <A> Codec<A> unit(Supplier<A> value) {
		return value::get;
	}
}
