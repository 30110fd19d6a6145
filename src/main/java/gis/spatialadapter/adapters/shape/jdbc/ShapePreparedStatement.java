/*
 * Implements the JDBC PreparedStatement interface for a ShapeConnection, but almost every
 * operation is refused. Parameter setters, batches and most configuration calls throw
 * SQLException. The query and execute calls return null, false or 0 without reading any data. The
 * only state that changes after construction is the warnings object, which the constructor creates
 * and clearWarnings replaces. getConnection hands back the connection passed to the constructor,
 * and unwrap and isWrapperFor answer from this object's own runtime type. No call order is
 * required, because no method depends on an earlier call.
 */
package gis.spatialadapter.adapters.shape.jdbc;

import gis.spatialadapter.adapters.shape.jdbc.sql.SelectStatement;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

public class ShapePreparedStatement implements PreparedStatement {
	
	/**
	 * Set once by the constructor and returned unchanged by getConnection; no other method here
	 * reads it.
	 */
	private ShapeConnection connection;
	/**
	 * Never null: it starts as an empty SQLWarning and clearWarnings swaps in a new empty one, so
	 * getWarnings returns an object with no reason text rather than null.
	 */
	private SQLWarning warnings;
	private ShapeDBManager manager;
	private SelectStatement select;
	
	/**
	 * Receives only the owning connection and no SQL text, so the statement never holds a query to
	 * run later.
	 */
	public ShapePreparedStatement(ShapeConnection connection) {
		warnings = new SQLWarning();
		this.connection = connection;
		this.manager = ShapeDBManager.getInstance();
	}

	/**
	 * The batch methods (this one, addBatch(String), clearBatch and executeBatch) all throw, so no
	 * statements can be queued.
	 */
	@Override
	public void addBatch() throws SQLException {
		throw new SQLException("not supported!");
	}

	/**
	 * Accepts the call and does nothing; the setters below never store a value, so there is
	 * nothing to clear.
	 */
	@Override
	public void clearParameters() throws SQLException {
	}

	@Override
	public boolean execute() throws SQLException {
		// Returns false, which JDBC callers read as "no result set"; getResultSet then gives null
		// and getUpdateCount gives 0.
		return false;
	}

	@Override
	public ResultSet executeQuery() throws SQLException {
		// Returns null rather than a ResultSet, so a caller must test the result before iterating;
		// no SQL is parsed or run here.
		return null;
	}

	/**
	 * Throws, while the executeUpdate overloads that take key arguments further down return 0
	 * instead.
	 */
	@Override
	public int executeUpdate() throws SQLException {
		throw new SQLException("not supported!");
	}

	/**
	 * Returns null, so callers cannot learn result columns before executing.
	 */
	@Override
	public ResultSetMetaData getMetaData() throws SQLException {
		return null;
	}


	/**
	 * This and each typed setter down to setUnicodeStream throw a plain SQLException with the same
	 * message, so no parameter value can be bound through this statement.
	 */
	@Override
	public void setArray(int i, Array x) throws SQLException {
		throw new SQLException("not supported!");
	}

	@Override
	public void setAsciiStream(int parameterIndex, InputStream x, int length)
			throws SQLException {
		throw new SQLException("not supported!");
		
	}

	@Override
	public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException {
		throw new SQLException("not supported!");
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x, int length)
			throws SQLException {
		throw new SQLException("not supported!");
	}

	@Override
	public void setBlob(int i, Blob x) throws SQLException {
		throw new SQLException("not supported!");
	}

	@Override
	public void setBoolean(int parameterIndex, boolean x) throws SQLException {
		throw new SQLException("not supported!");
	}

	@Override
	public void setByte(int parameterIndex, byte x) throws SQLException {
		throw new SQLException("not supported!");
	}

	@Override
	public void setBytes(int parameterIndex, byte[] x) throws SQLException {
		throw new SQLException("not supported!");
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader reader, int length)
			throws SQLException {
		throw new SQLException("not supported!");
	}

	@Override
	public void setClob(int i, Clob x) throws SQLException {
		throw new SQLException("not supported!");
	}

	@Override
	public void setDate(int parameterIndex, Date x) throws SQLException {
		throw new SQLException("not supported!");
	}

	@Override
	public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException {
		throw new SQLException("not supported!");
	}

	@Override
	public void setDouble(int parameterIndex, double x) throws SQLException {
		throw new SQLException("not supported!");
	}

	@Override
	public void setFloat(int parameterIndex, float x) throws SQLException {
		throw new SQLException("not supported!");
	}

	@Override
	public void setInt(int parameterIndex, int x) throws SQLException {
		throw new SQLException("not supported!");
	}

	@Override
	public void setLong(int parameterIndex, long x) throws SQLException {
		throw new SQLException("not supported!");
	}

	@Override
	public void setNull(int parameterIndex, int sqlType) throws SQLException {
		throw new SQLException("not supported!");
	}

	@Override
	public void setNull(int paramIndex, int sqlType, String typeName)
			throws SQLException {
		throw new SQLException("not supported!");
	}

	@Override
	public void setObject(int parameterIndex, Object x, int targetSqlType, int scale)
			throws SQLException {
		throw new SQLException("not supported!");
	}

	@Override
	public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
		throw new SQLException("not supported!");
	}

	@Override
	public void setObject(int parameterIndex, Object x) throws SQLException {
		throw new SQLException("not supported!");
	}

	@Override
	public void setRef(int i, Ref x) throws SQLException {
		throw new SQLException("not supported!");
	}

	@Override
	public void setShort(int parameterIndex, short x) throws SQLException {
		throw new SQLException("not supported!");
	}

	@Override
	public void setString(int parameterIndex, String x) throws SQLException {
		throw new SQLException("not supported!");
	}

	@Override
	public void setTime(int parameterIndex, Time x) throws SQLException {
		throw new SQLException("not supported!");
	}

	@Override
	public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException {
		throw new SQLException("not supported!");
	}

	@Override
	public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {
		throw new SQLException("not supported!");
	}

	@Override
	public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal)
			throws SQLException {
		throw new SQLException("not supported!");
	}

	@Override
	public void setUnicodeStream(int parameterIndex, InputStream x, int length)
			throws SQLException {
		throw new SQLException("not supported!");
	}

	/**
	 * The SQL text is ignored and null is returned, the same as the parameterless executeQuery.
	 */
	@Override
	public ResultSet executeQuery(String sql) throws SQLException {
		return null;
	}

	@Override
	public int executeUpdate(String sql) throws SQLException {
		throw new SQLException("not supported!");
	}

	/**
	 * Does nothing; no field is cleared, and isClosed keeps reporting false after this call.
	 */
	@Override
	public void close() throws SQLException {

	}

	/**
	 * Returns 0, which JDBC defines as no size limit; setMaxFieldSize accepts a value but does not
	 * store it, so this always stays 0.
	 */
	@Override
	public int getMaxFieldSize() throws SQLException {
		return 0;
	}

	@Override
	public void setMaxFieldSize(int max) throws SQLException {

	}

	/**
	 * Returns 0, meaning no row limit, while setMaxRows throws rather than changing it.
	 */
	@Override
	public int getMaxRows() throws SQLException {
		return 0;
	}

	@Override
	public void setMaxRows(int max) throws SQLException {
		throw new SQLException("not supported!");
	}

	@Override
	public void setEscapeProcessing(boolean enable) throws SQLException {
		throw new SQLException("not supported!");
	}

	/**
	 * Returns 0, meaning no timeout, while setQueryTimeout throws rather than changing it.
	 */
	@Override
	public int getQueryTimeout() throws SQLException {
		return 0;
	}

	@Override
	public void setQueryTimeout(int seconds) throws SQLException {
		throw new SQLException("not supported!");
	}

	@Override
	public void cancel() throws SQLException {
		throw new SQLException("not supported!");
	}

	/**
	 * Returns the same object until clearWarnings runs; nothing in this class chains further
	 * warnings onto it.
	 */
	@Override
	public SQLWarning getWarnings() throws SQLException {
		return warnings;
	}

	/**
	 * Replaces the object instead of setting null, which keeps getWarnings non-null; references
	 * obtained earlier still point at the old object.
	 */
	@Override
	public void clearWarnings() throws SQLException {
		warnings = new SQLWarning();
	}

	@Override
	public void setCursorName(String name) throws SQLException {
		throw new SQLException("not supported!");
	}

	/**
	 * Ignores the SQL text and reports false, the same as the parameterless execute.
	 */
	@Override
	public boolean execute(String sql) throws SQLException {
		return false;
	}

	@Override
	public ResultSet getResultSet() throws SQLException {
		return null;
	}

	@Override
	public int getUpdateCount() throws SQLException {
		return 0;
	}

	@Override
	public boolean getMoreResults() throws SQLException {
		return false;
	}

	/**
	 * Accepts any value without checking it and does not store it, so getFetchDirection reports 0
	 * whatever was passed.
	 */
	@Override
	public void setFetchDirection(int direction) throws SQLException {

	}

	@Override
	public int getFetchDirection() throws SQLException {
		return 0;
	}

	/**
	 * Does nothing with rows, so getFetchSize reports 0 whatever was passed.
	 */
	@Override
	public void setFetchSize(int rows) throws SQLException {
	}

	@Override
	public int getFetchSize() throws SQLException {
		return 0;
	}

	/**
	 * Reports 0 here and in getResultSetType below; this statement never builds a ResultSet whose
	 * properties these would describe.
	 */
	@Override
	public int getResultSetConcurrency() throws SQLException {
		return 0;
	}

	@Override
	public int getResultSetType() throws SQLException {
		return 0;
	}

	@Override
	public void addBatch(String sql) throws SQLException {
		throw new SQLException("not supported!");
	}

	@Override
	public void clearBatch() throws SQLException {
		throw new SQLException("not supported!");
	}

	@Override
	public int[] executeBatch() throws SQLException {
		throw new SQLException("not supported!");
	}

	/**
	 * Returns the connection given to the constructor, typed as the general Connection interface.
	 */
	@Override
	public Connection getConnection() throws SQLException {
		return this.connection;
	}

	/**
	 * Ignores the current flag, so no open result is closed; returns false because there is never
	 * another result to move to.
	 */
	@Override
	public boolean getMoreResults(int current) throws SQLException {
		return false;
	}

	@Override
	public ResultSet getGeneratedKeys() throws SQLException {
		return null;
	}

	/**
	 * Unlike executeUpdate(String), this overload, the next two and the three execute overloads
	 * after them ignore both the SQL text and the key arguments, returning 0 or false instead of
	 * throwing.
	 */
	@Override
	public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException {
		return 0;
	}

	@Override
	public int executeUpdate(String sql, int[] columnIndexes) throws SQLException {
		return 0;
	}

	@Override
	public int executeUpdate(String sql, String[] columnNames) throws SQLException {
		return 0;
	}

	@Override
	public boolean execute(String sql, int autoGeneratedKeys) throws SQLException {
		return false;
	}

	@Override
	public boolean execute(String sql, int[] columnIndexes) throws SQLException {
		return false;
	}

	@Override
	public boolean execute(String sql, String[] columnNames) throws SQLException {
		return false;
	}

	/**
	 * Returns the constant without consulting the connection.
	 */
	@Override
	public int getResultSetHoldability() throws SQLException {
		return ResultSet.CLOSE_CURSORS_AT_COMMIT;
	}

	/**
	 * Returns null, so callers cannot inspect parameter count or types.
	 */
	@Override
	public ParameterMetaData getParameterMetaData() throws SQLException {
		return null;
	}

	/**
	 * The only parameter setter that does not throw; the URL is dropped silently.
	 */
	@Override
	public void setURL(int parameterIndex, URL x) throws SQLException {
		
	}

  // JDBC 4 operations; the driver supports none but the wrapper queries

  @Override
  public void closeOnCompletion() throws java.sql.SQLException {
    // From here the JDBC 4 methods throw SQLFeatureNotSupportedException, a subclass of
    // SQLException, with the method name as its message. Catch blocks written for the older
    // setters still catch it, while callers can tell an unsupported feature apart.
    throw new java.sql.SQLFeatureNotSupportedException("closeOnCompletion");
  }
  @Override
  public boolean isCloseOnCompletion() throws java.sql.SQLException {
    return false;
  }
  @Override
  public boolean isClosed() throws java.sql.SQLException {
    // Stays false even after close, because close changes no state.
    return false;
  }
  @Override
  public boolean isPoolable() throws java.sql.SQLException {
    // Reports false, while setPoolable below throws instead of changing it.
    return false;
  }
  @Override
  public boolean isWrapperFor(Class<?> p0) throws java.sql.SQLException {
    // True for any type this object is an instance of; PreparedStatement.class, Statement.class
    // and Object.class give true, and ResultSet.class gives false. A null argument makes the
    // isInstance call throw NullPointerException.
    return p0.isInstance(this);
  }
  @Override
  public void setAsciiStream(int p0, java.io.InputStream p1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setAsciiStream");
  }
  @Override
  public void setBinaryStream(int p0, java.io.InputStream p1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setBinaryStream");
  }
  @Override
  public void setBlob(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setBlob");
  }
  @Override
  public void setCharacterStream(int p0, java.io.Reader p1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setCharacterStream");
  }
  @Override
  public void setClob(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setClob");
  }
  @Override
  public void setNCharacterStream(int p0, java.io.Reader p1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setNCharacterStream");
  }
  @Override
  public void setNCharacterStream(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setNCharacterStream");
  }
  @Override
  public void setNClob(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setNClob");
  }
  @Override
  public void setNClob(int p0, java.io.Reader p1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setNClob");
  }
  @Override
  public void setNClob(int p0, java.sql.NClob p1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setNClob");
  }
  @Override
  public void setNString(int p0, String p1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setNString");
  }
  @Override
  public void setPoolable(boolean p0) throws java.sql.SQLException {
    // Throws even for false, which would match what isPoolable already reports.
    throw new java.sql.SQLFeatureNotSupportedException("setPoolable");
  }
  @Override
  public void setRowId(int p0, java.sql.RowId p1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setRowId");
  }
  @Override
  public void setSQLXML(int p0, java.sql.SQLXML p1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setSQLXML");
  }
  @Override
  public <T> T unwrap(Class<T> p0) throws java.sql.SQLException {
    // For a type that isWrapperFor accepts, returns this same object cast to that type;
    // unwrap(Statement.class) gives this statement back. Any other type throws SQLException naming
    // the class, because there is no inner delegate to hand out.
    if (p0.isInstance(this)) { return p0.cast(this); } throw new java.sql.SQLException("Not a wrapper for " + p0.getName());
  }
  @Override
  public void setBlob(int p0, java.io.InputStream p1) throws java.sql.SQLException {
    // The stream and reader overloads from here to the end throw like the JDBC 4 setters above, so
    // length-aware and length-free variants fail alike.
    throw new java.sql.SQLFeatureNotSupportedException("setBlob");
  }
  @Override
  public void setClob(int p0, java.io.Reader p1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setClob");
  }
  @Override
  public void setCharacterStream(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setCharacterStream");
  }
  @Override
  public void setBinaryStream(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setBinaryStream");
  }
  @Override
  public void setAsciiStream(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setAsciiStream");
  }
}
