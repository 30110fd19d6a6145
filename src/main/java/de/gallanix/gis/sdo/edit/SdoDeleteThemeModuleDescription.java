/*
 * Supplies fixed metadata for the SDO theme deletion module: a generic customer tag, a
 * non-support-only flag, and a German short name and description.
 */
package de.gallanix.gis.sdo.edit;

import de.gallanix.cadenza.core.module.AbstractModuleDescription;

public class SdoDeleteThemeModuleDescription extends AbstractModuleDescription {

	@Override
	public String getCustomer() {
		return "generisch"; //$NON-NLS-1$
	}

	@Override
	public boolean isSupportModuleOnly() {
		return false;
	}

	public String getShortName() {
		return "Oracle-Sdo-Layer-Löscher"; //$NON-NLS-1$
	}

	public String getDescription() {
		return "Ermöglicht das löschen von Oracle Sdo-Layern."; //$NON-NLS-1$
	}

}
