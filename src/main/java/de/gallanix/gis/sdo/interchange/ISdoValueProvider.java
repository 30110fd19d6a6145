/*
 * Callback that produces a value from a JDBC connection; the type parameter is unused, since
 * getValue returns Object.
 */
package de.gallanix.gis.sdo.interchange;

import java.sql.Connection;
import java.sql.SQLException;

public interface ISdoValueProvider<T> {

	public Object getValue(Connection connection) throws SQLException;
}
