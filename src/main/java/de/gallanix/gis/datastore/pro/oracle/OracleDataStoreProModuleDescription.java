/*
 * Describes the Oracle data store module: generic customer, not a support-only module, with a
 * short German name and a German description of the controls it adds.
 */
package de.gallanix.gis.datastore.pro.oracle;

import de.gallanix.cadenza.core.module.AbstractModuleDescription;

public class OracleDataStoreProModuleDescription extends AbstractModuleDescription {
	
	@Override
	public String getCustomer() {
		return "generisch";
	}

	@Override
	public boolean isSupportModuleOnly() {
		return false;
	}

	@Override
	public String getShortName() {
		return "Oracle Datenbankanbindung über Datastores für Pro";
	}

	@Override
	public String getDescription() {
		return "Fügt die notwendigen Controls zur Oracle-Datenbankanbindung in der Oberfläche von GISterm Pro ein.";
	}

}
