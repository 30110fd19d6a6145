package gis.gisadapter.legend;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Every caller here closes the connection it gets, so each call must hand out a connection the
 * caller may close.
 */
public interface IConnectionAware {
	/**
	 * Should always give fresh connection, i.e. the caller of this method will know that he is responsible for
	 * closing it.
	 * @return fresh connection
	 * @throws SQLException
	 */
	public Connection getConnection() throws SQLException;

}
