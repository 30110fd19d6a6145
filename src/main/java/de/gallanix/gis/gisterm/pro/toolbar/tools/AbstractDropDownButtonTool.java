/*
 * A toggle tool whose main button is paired with a drop-down popup of sub-tools. Picking a
 * sub-tool in the popup stores it, copies its icon and tooltip onto the main button and clicks
 * that button. The click makes execute send the chosen sub-tool's mode and detail ids to the
 * toolbar. The first sub-tool starts preselected both on the button and in the menu.
 */
package de.gallanix.gis.gisterm.pro.toolbar.tools;

import gis.gisterm.map.DisplayToolbar;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;

import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.button.DropDownButton;

public abstract class AbstractDropDownButtonTool extends AbstractGistermTool {

	private final DropDownButton dropDownButton;
	private DisplaySubTool subTool;

	public AbstractDropDownButtonTool(DisplayToolbar toolbar, String command,
			final DisplaySubTool[] subTools) {
		// Always toggling and always in the button group.
		super(toolbar, command, true, true);
		this.dropDownButton = createDropDownButton(getButton(), subTools);
		// Reads subTools[0], so the array must hold at least one entry; an empty array throws
		// here.
		setSubTool(subTools[0]);
	}

	private DropDownButton createDropDownButton(final AbstractButton button,
			final DisplaySubTool[] subTools) {
		DropDownButton dropDown = new DropDownButton(button);
		dropDown.setPreferredDropDownButtonHeight(23);
		final JPopupMenu menu = new JPopupMenu();
		final ButtonGroup toggleButtonGroup = new ButtonGroup();
		for (int i = 0; i < subTools.length; i++) {
			final DisplaySubTool displaySubtools = subTools[i];
			JToggleButton toggleButton = createToggleButton(toggleButtonGroup, new SmartAction(
					displaySubtools.getIcon()) {
				@Override
				protected void execute(Component parentComponent) {
					// The sub-tool must be stored before the click, because the click triggers
					// execute, which reads subTool.
					setSubTool(displaySubtools);
					button.doClick();
				}
			});
			toggleButton.setToolTipText(displaySubtools.getToolTipText());
			toggleButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Hides the popup once an entry has been chosen.
					menu.setVisible(false);
				}
			});
			// Only the first entry starts selected, matching setSubTool(subTools[0]) in the
			// constructor; the shared ButtonGroup keeps one entry selected afterwards.
			toggleButton.setSelected(i == 0);
			menu.add(toggleButton);
		}
		dropDown.setMenu(menu);
		return dropDown;
	}

	protected final void setSubTool(DisplaySubTool subTool) {
		this.subTool = subTool;
		getButton().setIcon(subTool.getIcon());
		getButton().setToolTipText(subTool.getToolTipText());
	}

	private static JToggleButton createToggleButton(ButtonGroup toggleButtonGroup, Action action) {
		JToggleButton toggleButton = new JToggleButton(action);
		toggleButton.setPreferredSize(new Dimension(22, 21));
		toggleButton.setFocusPainted(false);
		toggleButtonGroup.add(toggleButton);
		return toggleButton;
	}

	@Override
	public boolean isExecutable() {
		return true;
	}

	@Override
	public void execute() {
		// With the measurement sub-tools, whose mode id doubles as the detail id, both arguments
		// carry the same value.
		processDisplayDetailedModeEvent(subTool.getModeEventId(), subTool.getModeDetailEventId());
	}

	@Override
	public JComponent[] getComponents() {
		// Returns the drop-down's own component set instead of the single button the base class
		// would return.
		return dropDownButton.getSeparateComponents();
	}
}
