/*
 * Receiver of SDO entities that also gives the column descriptions it expects and its JDBC
 * connection.
 */
package de.gallanix.gis.sdo.interchange;

import de.gallanix.gis.core.layer.interchange.IEntityConsumer;
import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;

import java.sql.Connection;

public interface ISdoEntityConsumer extends IEntityConsumer<ISdoEntity> {

	public ISdoAttributeDescription[] getAttributeDescriptions();

	public Connection getConnection();

}
