/*
 * Supplies the Oracle Locator/Spatial entry for the add-data-store action: a display name for
 * titles and messages, and a fresh Oracle parameter model each time one is requested.
 */
package de.gallanix.gis.datastore.pro.oracle;

import de.gallanix.gis.datastore.pro.parameter.IAddDataStoreConfiguration;
import de.gallanix.gis.datastore.pro.parameter.IDataStoreParameterModel;

public class AddOracleDataStoreConfiguration implements IAddDataStoreConfiguration {

	@Override
	public IDataStoreParameterModel createParameterModel() {
		return new OracleDataStoreParameterModel();
	}

	@Override
	public String getDataStoreTypePrintName() {
		return "Oracle Locator/Spatial";
	}

}
