// Stand-in for the host (Minecraft 1.18.2, Forge 40), not its code: only what cp_bop and the host's part use.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** An event bus, as a plain class: each listener gets every posted event of its parameter's type. */
public class IEventBus {
	private final List<Consumer<Event>> listeners = new ArrayList<>();

	/** A class subscribes its static @SubscribeEvent methods, private nested classes too; an object its instance ones. */
	public void register(Object target) {
		boolean isClass = target instanceof Class;
		Class<?> type = isClass ? (Class<?>) target : target.getClass();
		for (Method method : type.getDeclaredMethods()) {
			if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass) {
				method.setAccessible(true);
				addListener(method.getParameterTypes()[0].asSubclass(Event.class), event -> {
					try {
						method.invoke(isClass ? null : target, event);
					} catch (ReflectiveOperationException e) {
						// A listener's exception reaches post() wrapped here; Forge's bus rethrows
						// it as is.
						throw new RuntimeException(e);
					}
				});
			}
		}
	}

	public <E extends Event> void addListener(Class<E> type, Consumer<E> listener) {
		listeners.add(event -> {
			if (type.isInstance(event))
				listener.accept(type.cast(event));
		});
	}

	public void post(Event event) {
		// Listeners run in the order added; Forge sorts them by priority first.
		for (Consumer<Event> listener : List.copyOf(listeners))
			listener.accept(event);
	}
}
