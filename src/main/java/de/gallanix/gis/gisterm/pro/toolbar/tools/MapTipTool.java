/*
 * A toggle button outside the group whose selected state alone carries the map-tip setting.
 * isExecutable returns false, so no click listener calls execute, and the button starts selected.
 */
package de.gallanix.gis.gisterm.pro.toolbar.tools;

import de.gallanix.gis.gisterm.GisTermIconResources;

import gis.gisterm.map.DisplayToolbar;

import javax.swing.AbstractButton;

public class MapTipTool extends AbstractGistermTool {

	public static final String COMMAND = "mapTips";

	public MapTipTool(DisplayToolbar toolbar) {
		super(toolbar, COMMAND, true, false);
	}

	@Override
	public boolean isExecutable() {
		return false;
	}

	@Override
	public void execute() {
		// The button never reaches this, because no execute listener is registered; a direct call
		// throws.
		throw new UnsupportedOperationException("Not supported.");
	}

	@Override
	protected void customizeButton(AbstractButton button) {
		button.setIcon(GisTermIconResources.MAP_TIP_ICON);
		// The button starts selected, so map tips begin switched on.
		button.setSelected(true);
		button.setToolTipText("Map-Tips ein-/ausschalten");
		setHelpIdString(button, "DisplayToolbar.maptips");
	}
}
