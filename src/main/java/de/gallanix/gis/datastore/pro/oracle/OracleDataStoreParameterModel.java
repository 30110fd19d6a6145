/*
 * Parameter model for Oracle connections: the inherited field models, with port 1521 preset, are
 * read into the string map that the connector receives when a connection is opened.
 */
package de.gallanix.gis.datastore.pro.oracle;

import de.gallanix.gis.datastore.pro.parameter.AbstractDataStoreParameterModel;

import java.util.HashMap;
import java.util.Map;

public class OracleDataStoreParameterModel extends AbstractDataStoreParameterModel {
	
	public OracleDataStoreParameterModel() {
		// Uses the one-argument base constructor, so no instance-specified model exists and the
		// instance field is always required.
		super(1521);
	}
	
	@Override
	public Map<String, String> createDataStoreParameterMap() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("dbtype", "oracle");
		params.put("host", getHostModel().getValue());
		params.put("port", String.valueOf(getPortModel().getValue()));
		// The instance value comes from the base class's getInstanceModel, which holds the text
		// typed into the "Instanz:" field.
		params.put("instance", getInstanceModel().getValue());
		params.put("user", getUserNameModel().getValue());
		params.put("passwd", getPasswordModel().getValue());
		return params;
	}

}
