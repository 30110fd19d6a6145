/*
 * Iterable source of SDO entities that also gives their column descriptions and the JDBC
 * connection associated with them.
 */
package de.gallanix.gis.sdo.interchange;

import de.gallanix.gis.core.layer.interchange.IIterableEntities;
import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;

import java.sql.Connection;

public interface IIterableSdoEntities extends IIterableEntities<ISdoEntity> {

	public ISdoAttributeDescription[] getAttributeDescriptions();

	public Connection getConnection();

}
