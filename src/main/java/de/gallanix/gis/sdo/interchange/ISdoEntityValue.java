/*
 * Entity value whose generic parameters are fixed to a JDBC Connection and SQLException.
 */
package de.gallanix.gis.sdo.interchange;

import de.gallanix.gis.core.layer.interchange.IEntityValue;

import java.sql.Connection;
import java.sql.SQLException;

public interface ISdoEntityValue extends IEntityValue<Connection, SQLException> {

}
