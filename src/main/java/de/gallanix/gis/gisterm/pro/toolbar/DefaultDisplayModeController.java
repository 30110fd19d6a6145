/*
 * Controls one display mode that is bound to a toolbar toggle button. Activating it clicks the
 * button. Removing it takes the button off through the remover, disposes the mode, unregisters the
 * shutdown hook and notifies listeners. The constructor registers a shutdown listener, so
 * listeners also receive displayModeRemoved when the application shuts down, even if
 * removeDisplayMode was never called.
 */
package de.gallanix.gis.gisterm.pro.toolbar;

import de.gallanix.lib.shutdown.IShutdownListener;
import de.gallanix.lib.shutdown.ShutdownEvent;

import gis.gisterm.GisTerm;
import gis.gisterm.GisTermEnvironment;
import gis.gisterm.gcore.display.mode.DisplayMode;
import gis.gisterm.map.IDisplayToolbar;

public class DefaultDisplayModeController extends AbstractDisplayModeController {

	private final IDisplayToolbar toolbar;
	private final DisplayModeButton button;
	/**
	 * On shutdown this only fires the event; it neither sets the removed flag nor disposes the
	 * mode.
	 */
	private final IShutdownListener shutdownListener = new IShutdownListener() {
		@Override
		public void shutdown(ShutdownEvent e) {
			fireDisplayModeRemovedEvent();
		}
	};
	/**
	 * Set to true by removeDisplayMode and never reset, so isRemoved stays true after the first
	 * removal.
	 */
	private boolean removed = false;
	private final IDisplayModeButtonRemover remover;

	public DefaultDisplayModeController(IDisplayToolbar toolbar,
			IDisplayModeButtonRemover remover, GisTermEnvironment gisTermEnvironment,
			DisplayModeButton button) {
		super();
		this.remover = remover;
		this.button = button;
		this.toolbar = toolbar;
		if (gisTermEnvironment != null) {
			gisTermEnvironment.addShutdownListener(shutdownListener);
		}
		// Links the button's display mode to the toolbar at construction time, before any
		// activation.
		button.getDisplayModeAction().getDisplayMode().connectWith(toolbar);
	}

	protected final IDisplayToolbar getToolbar() {
		return toolbar;
	}

	@Override
	public void activateDisplayMode() {
		// doClick runs the button's action, and the ButtonGroup the button joined deselects the
		// other mode buttons.
		button.doClick();
	}

	@Override
	public void removeDisplayMode() {
		// The flag is set first, then the button is removed, the mode disposed and the shutdown
		// hook dropped, and only then are listeners notified.
		removed = true;
		remover.remove(button);
		getDisplayMode().dispose();
		GisTermEnvironment gisTermEnvironment = GisTerm.getGisTermEnvironment();
		if (gisTermEnvironment != null) {
			gisTermEnvironment.removeShutdownListener(shutdownListener);
		}
		fireDisplayModeRemovedEvent();
	}

	private final DisplayMode getDisplayMode() {
		return button.getDisplayModeAction().getDisplayMode();
	}

	@Override
	public boolean isRemoved() {
		return removed;
	}

	@Override
	public boolean isActivated() {
		// Activation is not stored separately; it is the selected state of the toggle button.
		return button.isSelected();
	}
}
