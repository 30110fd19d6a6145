/*
 * Base dialog configuration for geometry capture. It supplies a fixed German title, default
 * instruction text and a confirm action labelled "Geometrie übernehmen", offers no optional delete
 * action and leaves cancel and confirm handling to subclasses.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog;

import java.awt.Component;

import net.gallanix.commons.swing.action.ActionConfiguration;
import net.gallanix.commons.swing.action.IActionConfiguration;

public abstract class AbstractEditDialogConfiguration implements IEditDialogConfiguration {

	@Override
	public IActionConfiguration getOptionalDeleteActionConfiguration() {
		return null;
	}

	@Override
	public String getTitle() {
		return "Geometrieerfassung";
	}

	@Override
	public String getDefaultMessageText() {
		return "Bitte stellen Sie Optionen ein und erfassen oder modifizieren Sie mit der Maus die Geometrie.";
	}

	/**
	 * Empty: leaving the mode abnormally does nothing unless a subclass overrides this.
	 */
	@Override
	public void handleModeExitedAbnormally(Component parentComponent) {
	}

	@Override
	public IActionConfiguration getConfirmActionConfiguration() {
		return new ActionConfiguration("Geometrie übernehmen");
	}
}
