/*
 * Editable connection parameters of a data store: the models the dialog binds to, whether the
 * instance is optional, and how the current values become the parameter map that the connector
 * uses.
 */
package de.gallanix.gis.datastore.pro.parameter;

import java.util.Map;

import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.core.model.IntModel;
import net.gallanix.commons.core.model.ObjectModel;

public interface IDataStoreParameterModel {

	public Map<String, String> createDataStoreParameterMap();

	public abstract ObjectModel<String> getInstanceModel();

	public abstract ObjectModel<String> getHostModel();

	public abstract ObjectModel<String> getPasswordModel();

	public abstract IntModel getPortModel();

	public abstract ObjectModel<String> getUserNameModel();
	
	public abstract BooleanModel getInstanceSpecifiedModel();
	
	/**
	 * When false, getInstanceSpecifiedModel must return a non-null model, because the page content
	 * reads it in that case.
	 */
	public abstract boolean isInstanceSecificationObligatory();

}
