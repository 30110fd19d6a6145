/*
 * Supplies the module's metadata: a fixed customer value, a description and short name taken from
 * the NLS message fields, and false for support-only.
 */
package de.gallanix.gis.gisterm.pro.configurable.actions;

import de.gallanix.cadenza.core.module.AbstractModuleDescription;

public class GisTermProConfigurableActionsModuleDescription
		extends
		AbstractModuleDescription {

	@Override
	public String getCustomer() {
		return "generisch";
	}

	@Override
	public String getDescription() {
		return GisTermProConfigurableActionsMessages.GisTermProConfigurableActionsModuleDescription_description;
	}

	@Override
	public String getShortName() {
		return GisTermProConfigurableActionsMessages.GisTermProConfigurableActionsModuleDescription_shortName;
	}

	@Override
	public boolean isSupportModuleOnly() {
		return false;
	}

}
