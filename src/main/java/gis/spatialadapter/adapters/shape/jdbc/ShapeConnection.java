/*
 * Implements java.sql.Connection as a read-only, auto-committing connection that holds the
 * ShapeDBManager singleton. createStatement wraps this connection in a ShapeStatement, and
 * getMetaData wraps it in a ShapeDatabaseMetaData. Prepared and callable statements, catalogs,
 * type maps, transaction isolation and most JDBC 4 features throw SQLException or
 * SQLFeatureNotSupportedException. close drops the manager reference and sets the closed flag,
 * which isClosed and isValid report.
 */
package gis.spatialadapter.adapters.shape.jdbc;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Savepoint;
import java.sql.Statement;
import java.util.Map;

public class ShapeConnection implements Connection {
    /**
     * Obtained from ShapeDBManager.getInstance() at construction and set to null by close.
     */
    private ShapeDBManager manager;
    /**
     * The initial true is replaced by false in the constructor, so a constructed connection starts
     * open.
     */
    private boolean connectionClosed = true;
    /**
     * Only ever assigned a fresh SQLWarning, so getWarnings never returns null.
     */
    private SQLWarning warning = new SQLWarning();
	private String user;
	private String url;
	private String password;

    /**
     * Protected, so instances come only from this package or from subclasses.
     */
    protected ShapeConnection() {
        manager = ShapeDBManager.getInstance();
        connectionClosed = false;
    }

    public Statement createStatement() throws SQLException {
        return new ShapeStatement(this);
    }

    public PreparedStatement prepareStatement(String sql)
            throws SQLException {
        throw new SQLException("not supported!");
    }

    public CallableStatement prepareCall(String sql) throws
            SQLException {
        throw new SQLException("not supported!");
    }

    /**
     * Queries are passed through unchanged.
     */
    public String nativeSQL(String query) throws SQLException {
        return query;
    }

    /**
     * Ignored; getAutoCommit always reports true and commit does nothing.
     */
    public void setAutoCommit(boolean autoCommit) throws SQLException {
    }

    public boolean getAutoCommit() throws SQLException {
        return true;
    }

    public void commit() throws SQLException {
    }

    public void rollback() throws SQLException {
        throw new SQLException("not supported!");
    }

    /**
     * Only drops the manager reference and flags the connection as closed.
     */
    public void close() throws SQLException {
        manager = null;
        connectionClosed = true;
    }

    public boolean isClosed() throws SQLException {
        return connectionClosed;

    }
    public DatabaseMetaData getMetaData() throws SQLException {
        return new ShapeDatabaseMetaData(this);
    }

    /**
     * Ignored; isReadOnly always returns true.
     */
    public void setReadOnly(boolean readOnly) throws SQLException {

    }

    public boolean isReadOnly() throws SQLException {
        return true;
    }

    public void setCatalog(String catalog) throws SQLException {
        throw new SQLException("not implemented");
    }

    public String getCatalog() throws SQLException {
        throw new SQLException("not implemented");
    }

    public void setTransactionIsolation(int level) throws SQLException {
        throw new SQLException("not implemented");
    }

    public int getTransactionIsolation() throws SQLException {
        // 0 equals Connection.TRANSACTION_NONE.
        return 0;
    }

    public SQLWarning getWarnings() throws SQLException {
        return warning;
    }

    public void clearWarnings() throws SQLException {
        // Clearing replaces the object with an empty SQLWarning instead of setting it to null.
        warning = new SQLWarning();

    }

    public Statement createStatement(int resultSetType, int resultSetConcurrency)
            throws SQLException {
        // The type and concurrency arguments are ignored, so the result is the same as
        // createStatement().
        return this.createStatement();
    }

    public PreparedStatement prepareStatement(String sql,
                                              int resultSetType, int resultSetConcurrency)
            throws SQLException {
        throw new SQLException("not implemented");
    }

    public CallableStatement prepareCall(String sql, int resultSetType,
                                         int resultSetConcurrency)
            throws SQLException {
        throw new SQLException("not implemented");
    }

    public Map getTypeMap() throws SQLException {
        throw new SQLException("not implemented");
    }

    public void setTypeMap(Map map) throws SQLException {
        throw new SQLException("not implemented");
    }

	protected String getUrl() {
		return url;
	}

	protected String getUser() {
		return user;
	}

	protected String getPassword() {
		return password;
	}

	@Override
	public void releaseSavepoint(Savepoint savepoint) throws SQLException {
		
	}

	@Override
	public void rollback(Savepoint savepoint) throws SQLException {
		
	}

	@Override
	public void setHoldability(int holdability) throws SQLException {
		
	}

	@Override
	public Savepoint setSavepoint() throws SQLException {
		return null;
	}

	@Override
	public Savepoint setSavepoint(String name) throws SQLException {
		return null;
	}

	@Override
	public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
		return null;
	}

	@Override
	public int getHoldability() throws SQLException {
		return 0;
	}

	@Override
	public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
		return null;
	}

	@Override
	public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
		return null;
	}

	@Override
	public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
		return null;
	}

	@Override
	public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
		return null;
	}

	@Override
	public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
		return null;
	}

  // JDBC 4 operations; the driver supports none but the wrapper queries

  @Override
  public void abort(java.util.concurrent.Executor p0) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("abort");
  }
  @Override
  public java.sql.Array createArrayOf(String p0, Object[] p1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("createArrayOf");
  }
  @Override
  public java.sql.Blob createBlob() throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("createBlob");
  }
  @Override
  public java.sql.Clob createClob() throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("createClob");
  }
  @Override
  public java.sql.NClob createNClob() throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("createNClob");
  }
  @Override
  public java.sql.SQLXML createSQLXML() throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("createSQLXML");
  }
  @Override
  public java.sql.Struct createStruct(String p0, Object[] p1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("createStruct");
  }
  @Override
  public java.util.Properties getClientInfo() throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getClientInfo");
  }
  @Override
  public String getClientInfo(String p0) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getClientInfo");
  }
  @Override
  public int getNetworkTimeout() throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getNetworkTimeout");
  }
  @Override
  public String getSchema() throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("getSchema");
  }
  @Override
  public boolean isValid(int p0) throws java.sql.SQLException {
    // The timeout argument is ignored; validity is just the closed flag.
    return !isClosed();
  }
  @Override
  public boolean isWrapperFor(Class<?> p0) throws java.sql.SQLException {
    // True for any class or interface this connection is an instance of, matching what unwrap
    // accepts.
    return p0.isInstance(this);
  }
  @Override
  public void setClientInfo(java.util.Properties p0) throws java.sql.SQLClientInfoException {
    // Client info cannot be set; both setters throw SQLClientInfoException.
    throw new java.sql.SQLClientInfoException();
  }
  @Override
  public void setClientInfo(String p0, String p1) throws java.sql.SQLClientInfoException {
    throw new java.sql.SQLClientInfoException();
  }
  @Override
  public void setNetworkTimeout(java.util.concurrent.Executor p0, int p1) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setNetworkTimeout");
  }
  @Override
  public void setSchema(String p0) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setSchema");
  }
  @Override
  public <T> T unwrap(Class<T> p0) throws java.sql.SQLException {
    // Casts this connection to the requested type when it is an instance of it, otherwise throws
    // SQLException naming the class.
    if (p0.isInstance(this)) { return p0.cast(this); } throw new java.sql.SQLException("Not a wrapper for " + p0.getName());
  }
}
