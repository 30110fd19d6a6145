/*
 * Callback that checks staged layer data over a JDBC connection and returns whether it passed.
 */
package de.gallanix.gis.sdo.interchange;

import java.sql.Connection;
import java.sql.SQLException;

public interface ILayerValidationStrategy {

	public boolean validate(Connection connection) throws SQLException;

}
