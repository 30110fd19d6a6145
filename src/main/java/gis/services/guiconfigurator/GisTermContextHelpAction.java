/*
 * Action that opens the help service's table-of-contents view, with label and tooltip taken from
 * the resource bundle.
 */
package gis.services.guiconfigurator;

import de.gallanix.gis.gisterm.GisTermIconResources;

import gis.gisterm.GIStermResources;
import gis.services.ServiceUtilities;
import gis.services.help.HelpService;

import java.awt.Component;

import net.gallanix.commons.swing.action.SmartAction;

public final class GisTermContextHelpAction extends SmartAction{
	
	/**
	 * Constructor for GisTermContextHelpAction
	 */
	public GisTermContextHelpAction() {
		super(GIStermResources.getInstance().getString("M628"), GisTermIconResources.CONTEXT_HELP);
		this.setToolTipText(GIStermResources.getInstance().getString("Help"));
	}

	public void execute(Component parentComponent) {
		final HelpService helpservice = ServiceUtilities.getHelpService();
        // If no help service is registered the action does nothing.
        if(helpservice != null){
            helpservice.displayView("TOC");
        }
	}
}
