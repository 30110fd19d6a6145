/*
 * A toggle button driven by a DisplayModeAction. Joining the given ButtonGroup makes it mutually
 * exclusive with the group's other buttons, and controllers reach the display mode through
 * getDisplayModeAction.
 */
package de.gallanix.gis.gisterm.pro.toolbar;

import de.gallanix.gis.gisterm.pro.mode.DisplayModeAction;

import javax.swing.ButtonGroup;
import javax.swing.JToggleButton;

import net.gallanix.commons.swing.toolbar.ToolBarUtilities;

public class DisplayModeButton extends JToggleButton {

	private final DisplayModeAction action;

	public DisplayModeButton(DisplayModeAction action, ButtonGroup group) {
		// Passing the action lets the button take its state from it.
		super(action);
		group.add(this);
		this.action = action;
		ToolBarUtilities.configureToolBarButton(this);
	}

	public DisplayModeAction getDisplayModeAction() {
		return action;
	}
}
