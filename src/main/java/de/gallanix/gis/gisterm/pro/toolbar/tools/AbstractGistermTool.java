/*
 * Base for toolbar tools. It builds a JToggleButton or a JButton, applies the toolbar insets, and
 * lets subclasses style the button in customizeButton. When isExecutable returns true, button
 * clicks are routed to execute. Mode changes reach the toolbar through the processDisplay helpers,
 * which wrap the codes in a DisplayModeEvent together with the toolbar's zoom-out value.
 */
package de.gallanix.gis.gisterm.pro.toolbar.tools;

import gis.gisterm.gcore.DisplayModeEvent;
import gis.gisterm.map.DisplayToolbar;
import gis.services.ServiceUtilities;
import gis.services.help.HelpService;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JToggleButton;

public abstract class AbstractGistermTool implements IDisplayTool {

	private final DisplayToolbar toolbar;
	private final AbstractButton button;
	private final boolean toggles;
	private final boolean inGroup;

	public AbstractGistermTool(DisplayToolbar toolbar, final String command, boolean toggles,
			boolean inGroup) {
		super();
		this.inGroup = inGroup;
		this.toggles = toggles;
		this.button = toggles ? new JToggleButton() : new JButton();
		// toolbar must be assigned before setMargin, because getToolbarInsets reads it.
		this.toolbar = toolbar;
		button.setActionCommand(command);
		button.setMargin(getToolbarInsets());
		button.setFocusPainted(false);
		// customizeButton and isExecutable run inside this constructor, before subclass fields are
		// initialised, so overrides must not rely on subclass instance state.
		customizeButton(button);
		// The decision is taken once; a tool that returns false never gets a listener that calls
		// execute.
		if (isExecutable()) {
			button.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					execute();
				}
			});
		}
	}

	protected abstract void customizeButton(AbstractButton button);

	@Override
	public final boolean isToggling() {
		return toggles;
	}

	@Override
	public final boolean isInGroup() {
		return inGroup;
	}

	@Override
	public final AbstractButton getButton() {
		return button;
	}

	protected Insets getToolbarInsets() {
		return toolbar.getToolbarInsets();
	}

	@Override
	public final void setEnabled(boolean enabled) {
		button.setEnabled(enabled);
	}

	/**
	 * Silently does nothing when no help service is available.
	 */
	protected final void setHelpIdString(final AbstractButton button, final String helpId) {
		HelpService helpservice = ServiceUtilities.getHelpService();
		if (helpservice != null) {
			helpservice.setHelpIDString(button, helpId);
		}
	}

	@Override
	public final void addActionListener(ActionListener listener) {
		button.addActionListener(listener);
	}

	@Override
	public final void removeActionListener(ActionListener listener) {
		button.removeActionListener(listener);
	}

	protected final JToggleButton createToggleButton(Icon icon) {
		JToggleButton newButton = new JToggleButton(icon);
		newButton.setMargin(getToolbarInsets());
		return newButton;
	}

	protected final void processDisplayModeEvent(int code, int newStatus) {
		DisplayModeEvent de = new DisplayModeEvent(toolbar, code, toolbar.getZoomOutValue());
		toolbar.processDisplayModeEvent(de, newStatus);
	}

	/**
	 * Unlike processDisplayModeEvent, the status passed to the toolbar is the mode code itself.
	 */
	protected final void processDisplayDetailedModeEvent(int code, int detailCode) {
		DisplayModeEvent de = new DisplayModeEvent(toolbar, code, detailCode, toolbar
				.getZoomOutValue());
		toolbar.processDisplayModeEvent(de, code);
	}

	/**
	 * Besides visibility, this also switches enabled to the same value and always clears the
	 * selection, so hiding or showing a toggle tool deselects it.
	 */
	@Override
	public final void setVisible(boolean state) {
		button.setVisible(state);
		button.setEnabled(state);
		button.getModel().setSelected(false);
	}

	abstract public boolean isExecutable();

	@Override
	abstract public void execute();

	/**
	 * By default the toolbar shows only the main button; drop-down tools override this.
	 */
	@Override
	public JComponent[] getComponents() {
		return new JComponent[] { button };
	}
}
