/*
 * A toggle tool in the button group that switches the toolbar to info mode when clicked, sending
 * MODE_CHANGE_INFO with MODE_INFO as the new status.
 */
package de.gallanix.gis.gisterm.pro.toolbar.tools;

import de.gallanix.gis.gisterm.GisTermIconResources;

import gis.gisterm.gcore.DisplayModeEvent;
import gis.gisterm.map.DisplayToolbar;

import javax.swing.AbstractButton;

public class InfoTool extends AbstractGistermTool {

	/**
	 * Passed to the base constructor, which sets it as the button's action command.
	 */
	private static final String COMMAND = "free";

	public InfoTool(DisplayToolbar toolbar) {
		super(toolbar, COMMAND, true, true);
	}

	@Override
	public boolean isExecutable() {
		return true;
	}

	@Override
	public void execute() {
		processDisplayModeEvent(DisplayModeEvent.MODE_CHANGE_INFO, DisplayToolbar.MODE_INFO);
	}

	@Override
	protected void customizeButton(AbstractButton button) {
		button.setIcon(GisTermIconResources.FEATUREINFO_ICON);
		button.setToolTipText("Objektattribute anzeigen");
		// Links the button to its help id when a help service exists.
		setHelpIdString(button, "DisplayToolbar.info");
	}
}
