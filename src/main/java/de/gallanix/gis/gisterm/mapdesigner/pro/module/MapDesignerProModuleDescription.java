/*
 * Returns fixed, hard-coded descriptive texts for this module and reports it as not a support-only
 * module.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.module;

import de.gallanix.cadenza.core.module.IModuleDescription;

public class MapDesignerProModuleDescription implements IModuleDescription {

	@Override
	public String getCustomer() {
		return "generisch";
	}

	@Override
	public String getDescription() {
		return "Bindet den Map Designer in GISterm Desktop ein.";
	}

	@Override
	public String getShortName() {
		return "Map Designer Pro";
	}

	public boolean isSupportModuleOnly() {
		return false;
	}
}
