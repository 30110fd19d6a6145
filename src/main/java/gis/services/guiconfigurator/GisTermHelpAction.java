/*
 * Action that opens a fixed welcome help page, with its label taken from the resource bundle and a
 * fixed tooltip.
 */
package gis.services.guiconfigurator;

import de.gallanix.gis.gisterm.GisTermIconResources;

import gis.gisterm.GIStermResources;
import gis.services.ServiceUtilities;
import gis.services.help.HelpService;

import java.awt.Component;

import net.gallanix.commons.swing.action.SmartAction;

public final class GisTermHelpAction extends SmartAction{
	
	/**
	 * Constructor for GisTermHelpAction
	 */
	public GisTermHelpAction() {
		super(GIStermResources.getInstance().getString("M058"), GisTermIconResources.HELP);
		this.setToolTipText("Hilfe aufrufen");
	}

	public void execute(Component parentComponent) {
		HelpService helpService = ServiceUtilities.getHelpService();
		// With no help service the action does nothing; otherwise parentComponent is handed to the
		// help display.
		if (helpService != null) {
			helpService.showHelp("vorspann_c_willkommen_zu_disy_gisterm_htm", parentComponent);
		}
	}
}
