/*
 * Holds this module's translated texts: the static initializer has NLS fill each public static
 * String field from the messages bundle, matching bundle keys to field names.
 */
package de.gallanix.gis.gisterm.pro.configurable.actions;

import org.eclipse.osgi.util.NLS;

public class GisTermProConfigurableActionsMessages extends NLS {

	private static final String BUNDLE_NAME = "de.gallanix.gis.gisterm.pro.configurable.actions.messages"; //$NON-NLS-1$

	public static String ExecuteCommandAction_errorExecutionCommandMessage;
	public static String GisTermProConfigurableActionsModuleDescription_description;
	public static String GisTermProConfigurableActionsModuleDescription_shortName;

	static {
		NLS.initializeMessages(BUNDLE_NAME, GisTermProConfigurableActionsMessages.class);
	}

	private GisTermProConfigurableActionsMessages() {
	}
}
