/*
 * Keeps the listeners of one display-mode controller and tells each of them when its mode goes
 * away. Subclasses call fireDisplayModeRemovedEvent to notify them. Adding and removing listeners
 * are final, so every subclass stores them the same way.
 */
package de.gallanix.gis.gisterm.pro.toolbar;

import net.gallanix.commons.core.model.listener.ListenerList;
import net.gallanix.commons.core.util.IClosure;

public abstract class AbstractDisplayModeController implements
		IDisplayModeController {

	private final ListenerList<IDisplayModeControllerListener> controllerListeners = new ListenerList<IDisplayModeControllerListener>();

	/**
	 * Walks the listener list with forAllDo and calls displayModeRemoved on each registered
	 * listener.
	 */
	protected final void fireDisplayModeRemovedEvent() {
		controllerListeners.forAllDo(new IClosure<IDisplayModeControllerListener>() {
			@Override
			public void execute(IDisplayModeControllerListener input) {
				input.displayModeRemoved();
			}
		});
	}

	@Override
	public final void addDisplayModeControllerListener(
			IDisplayModeControllerListener listener) {
		this.controllerListeners.add(listener);
	}

	@Override
	public final void removeDisplayModeControllerListener(
			IDisplayModeControllerListener listener) {
		this.controllerListeners.remove(listener);
	}
}
