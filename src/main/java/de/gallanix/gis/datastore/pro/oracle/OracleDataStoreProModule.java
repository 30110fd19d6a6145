/*
 * Module that plugs the Oracle data store into GISterm Pro: the base module receives the Oracle
 * configuration from createDataStoreConfiguration, and a description object describes the module.
 */
package de.gallanix.gis.datastore.pro.oracle;

import de.gallanix.cadenza.core.module.IModuleDescription;
import de.gallanix.cadenza.core.module.IModuleObject;
import de.gallanix.gis.datastore.pro.AbstractDataStoreGisTermProModule;
import de.gallanix.gis.datastore.pro.parameter.IAddDataStoreConfiguration;

public class OracleDataStoreProModule extends AbstractDataStoreGisTermProModule<Object, IModuleObject> {

	@Override
	protected IAddDataStoreConfiguration createDataStoreConfiguration() {
		return new AddOracleDataStoreConfiguration();
	}
	
	@Override
	public IModuleDescription getModuleDescription() {
		return new OracleDataStoreProModuleDescription();
	}
	
}
