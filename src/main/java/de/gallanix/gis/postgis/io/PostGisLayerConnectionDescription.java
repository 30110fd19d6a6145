/*
 * Layer connection description for one PostGIS table geometry column; connection, schema, table
 * and geometry column go unchanged to the generic base class.
 */
package de.gallanix.gis.postgis.io;

import de.gallanix.gis.database.io.AbstractLayerConnectionDescription;

public class PostGisLayerConnectionDescription extends AbstractLayerConnectionDescription<IPostGisConnectionDescription> implements
		IPostGisLayerConnectionDescription {

	public PostGisLayerConnectionDescription(IPostGisConnectionDescription connection, String schemaName, String tableName, String geometryColumnName) {
		super(connection, schemaName, tableName, geometryColumnName);
	}
}
