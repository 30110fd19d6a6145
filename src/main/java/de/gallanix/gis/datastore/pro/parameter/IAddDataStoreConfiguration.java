/*
 * Describes a data store type to the generic add action: a factory for its parameter model and the
 * name used in titles and messages.
 */
package de.gallanix.gis.datastore.pro.parameter;

public interface IAddDataStoreConfiguration {

	public IDataStoreParameterModel createParameterModel();

	public String getDataStoreTypePrintName();

}
