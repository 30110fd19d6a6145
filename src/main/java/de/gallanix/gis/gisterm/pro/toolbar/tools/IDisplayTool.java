/*
 * Contract for a toolbar tool: its main button, the components placed on the toolbar, whether it
 * toggles or joins a button group, switching its enabled and visible state, and execute for
 * running its action.
 */
package de.gallanix.gis.gisterm.pro.toolbar.tools;

import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

public interface IDisplayTool {

	public void setVisible(boolean visible);

	public boolean isToggling();

	public boolean isInGroup();

	public void execute();

	public AbstractButton getButton();

	public JComponent[] getComponents();

	public void addActionListener(ActionListener listener);

	public void removeActionListener(ActionListener listener);

	public void setEnabled(boolean enabled);

}
