/*
 * Callback that removes a layer write's temporary database objects over a given JDBC connection.
 */
package de.gallanix.gis.sdo.interchange;

import java.sql.Connection;
import java.sql.SQLException;

public interface ICleanUpStrategy {

	public void cleanUp(Connection connection) throws SQLException;

}
