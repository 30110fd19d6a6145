/*
 * Provides a JDBC Statement that handles only queries. execute() parses the SQL text with
 * MiniSQLLexer and MiniSQLParser and keeps the result only if it is a SELECT. getResultSet() then
 * wraps this statement in a new ShapeResultSet, which reads the stored SelectStatement back
 * through getSelectStatement(). Updates, batches, timeouts, fetch tuning and cancel throw. The
 * JDBC 3 overloads of execute and executeUpdate return false or 0 without running anything.
 */
package gis.spatialadapter.adapters.shape.jdbc;

import gis.spatialadapter.adapters.shape.jdbc.sql.MiniSQLLexer;
import gis.spatialadapter.adapters.shape.jdbc.sql.MiniSQLParser;
import gis.spatialadapter.adapters.shape.jdbc.sql.SelectStatement;
import gis.spatialadapter.adapters.shape.jdbc.sql.SqlStatement;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

/**
 * The class <code>ShapeStatement</code>
 * mostly does the parsing of sql statements
 * and constructs a <code>ShapeResultSet</code>
 */

public class ShapeStatement implements Statement {

	  // supports only one old executeQuery
  public static final int 
    MAX_STATEMENTS=1;
  /**
   * Set to null by close(); isClosed() uses that null to report the closed state.
   */
  private Connection conn;
  private ShapeDBManager manager;
  private SelectStatement select;
  /**
   * warnings is always a fresh empty SQLWarning, so getWarnings() never returns null.
   */
  private SQLWarning 
    warnings=new SQLWarning();
  /**
   * Read once from the manager at construction; execute() also asks the manager directly for one
   * of its messages.
   */
  private boolean debug=false;

	public ShapeStatement(Connection conn){
    manager=ShapeDBManager.getInstance();
    this.conn=conn;
    debug=manager.debugMode();
	}

  /**
   * Called at the start of every execute() so that a failed parse or a non-SELECT statement cannot
   * leave the previous SelectStatement in place.
   */
  private void resetStatement(){
    select=null;
    warnings=new SQLWarning();
  }
  
  /**
   * Builds the ShapeResultSet only when execute() reports a SELECT; any other parsed statement
   * type is turned into an exception.
   */
  public ResultSet executeQuery(String sql) throws SQLException {
    if(execute(sql)) return getResultSet();
    else throw new SQLException("no ResultSet from executeQuery");
  }

	/**
	 * not supported
	 */
	public int executeUpdate(String sql) throws SQLException {
		throw new SQLException ("not supported!");
	}
	/**
	 * Releases this Statement object's database and JDBC resources immediately instead of waiting for this to happen when it is automatically closed;
	 */
	public void close() throws SQLException {
		// Besides clearing the statement state, close() nulls conn, so isClosed() returns true
		// afterwards.
		resetStatement();

    // release resources
    manager=null;
    conn=null;
	}

	/**
	 * Fixed value; setMaxFieldSize throws rather than changing it.
	 */
	public int getMaxFieldSize() throws SQLException {
		return 255;
	}
	/**
	 * not supported
	 * @see #getMaxFieldSize()
	 */
	public void setMaxFieldSize(int max) throws SQLException {
		throw new SQLException("not supported!");
	}
	/**
	 * not used (returns 0)
	 */
	public int getMaxRows() throws SQLException {
		return 0;
	}
	/**
	 * not supported
	 * @see #getMaxRows()
	 */
	public void setMaxRows(int max) throws SQLException {
		throw new SQLException("not supported!");
	}
	/**
	 * not supported
	 */
	public void setEscapeProcessing(boolean enable) throws SQLException {
		 throw new SQLException("not supported!");
	}
	/**
	 * returns 0
	 */
	public int getQueryTimeout() throws SQLException {
		return 0;
	}
	/**
	 * not supported
	 */
	public void setQueryTimeout(int seconds) throws SQLException {
		 throw new SQLException("not supported!");
	}
	/**
	 * not supported
	 */
	public void cancel() throws SQLException {
		 throw new SQLException("not supported!");
	}
	/**
	 * returns dummy SQLWarning-object
	 */
	public SQLWarning getWarnings() throws SQLException {
		return warnings;
	}
	/**
	 * resets the dummy SQLWarning-object
	 */
	public void clearWarnings() throws SQLException {
		warnings=new SQLWarning();
	}
	public void setCursorName( String name) throws SQLException {
		 throw new SQLException("not supported!");
	}

	/**
	 * Executes a SQL statement that may return multiple results.
	 * used only for query
	 */
	public boolean execute(String sql) throws SQLException {

		// Flow: reset, parse one statement, then keep it only when its type is SELECT.
		SqlStatement sqlstmt=null;
		boolean result;
    resetStatement();

    // create parser
		//  create lexer
		if(debug) System.out.println("parsing : "+sql);
		try{
      // Each call builds a new lexer and parser over the SQL string; mSingleStatement parses
      // exactly one statement.
      MiniSQLLexer lexer = new MiniSQLLexer(new StringReader(sql));
      MiniSQLParser parser = new MiniSQLParser(lexer);
      sqlstmt = parser.mSingleStatement();
			if (manager.debugMode()) System.out.println("SQL paser OK");
		} catch (Exception e){
			// Any parser exception is printed and then rethrown as an SQLException that carries
			// the parser's message.
			System.out.println("parse error!");
			e.printStackTrace();
			 throw new SQLException("Parser error!\n" + e.getMessage());
		}

		if(debug) System.out.println("ShapeStatement: got SQL:\n"+sqlstmt);

    // check statement type
    switch (sqlstmt.getType()){
    // Only SELECT is kept; the cast holds because the parser reported the SELECT type.
    case SqlStatement.SELECT:
      select = (SelectStatement) sqlstmt;
      result=true;
      break;
    // Other statement types are parsed but not run; returning false makes executeQuery throw.
    default:
      select=null;
      result=false;
    }

		return result;
	}

	public ResultSet getResultSet() throws SQLException {
    ResultSet ret=null;
    
    // Returns null when no SELECT was stored. Each call creates a new ShapeResultSet, which
    // receives this statement.
    if(select!=null) {
      ret=new ShapeResultSet(this);
    }
    
    return ret;
	}

	 /**
		* not supported
		*/
	public int getUpdateCount() throws SQLException {
		throw new SQLException("not supported!");
	}

	public boolean getMoreResults() throws SQLException { return false;}

	public void setFetchDirection(int direction) throws SQLException {
		throw new SQLException("not supported!");
	}
	/**
	 * returns <code>ResultSet.FETCH_UNKNOWN</code>
	 * not supported!
	 */
	public int getFetchDirection() throws SQLException {
		return ResultSet.FETCH_UNKNOWN;
	}
	/**
	 * not supported
	 */
	public void setFetchSize(int rows) throws SQLException {
		throw new SQLException("not supported!");
	}
	/**
	 * returns 0
	 */
	public int getFetchSize() throws SQLException {
		return 0;
	}
	/**
	 * read only
	 */
	public int getResultSetConcurrency() throws SQLException {
		return ResultSet.CONCUR_READ_ONLY;
	}
	/**
	 * scroll insensitive
	 */
	public int getResultSetType() throws SQLException {
		return ResultSet.TYPE_SCROLL_INSENSITIVE;
	}

	/**
	 * not supported
	 */
	public void addBatch( String sql ) throws SQLException {
		throw new SQLException("not supported!");
	}
	/**
	 * not supported
	 */
	public void clearBatch() throws SQLException {
		throw new SQLException("not supported!");
	}
	/**
	 * not supported
	 */
	public int[] executeBatch() throws SQLException {
		throw new SQLException("not supported!");
	}
	/**
	 * returns <code>Connection</code>
	 */
	public Connection getConnection() throws SQLException {
		return conn;
	}

  /**
	 * returns <code>SelectStatement</code> for given query.
	 * Only for intern use, so there is no Exception in case
  *  if returning null (no select/wrong statement).
	 */
	protected SelectStatement getSelectStatement() {
		// Returns null after a non-SELECT statement, after close(), or before any execute();
		// callers must check for that.
		return select;
	}


/**
 * Overloads with generated-key or column options run nothing and report no result.
 */
public boolean execute(String sql, int autoGeneratedKeys) throws SQLException {
	return false;
}

public boolean execute(String sql, int[] columnIndexes) throws SQLException {
	return false;
}

public boolean execute(String sql, String[] columnNames) throws SQLException {
	return false;
}

public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException {
	return 0;
}

public int executeUpdate(String sql, int[] columnIndexes) throws SQLException {
	return 0;
}

public int executeUpdate(String sql, String[] columnNames) throws SQLException {
	return 0;
}

public ResultSet getGeneratedKeys() throws SQLException {
	return null;
}

public boolean getMoreResults(int current) throws SQLException {
	return false;
}

public int getResultSetHoldability() throws SQLException {
	return ResultSet.CLOSE_CURSORS_AT_COMMIT;
}

  // JDBC 4 operations; the driver supports none but the wrapper queries

  @Override
  public void closeOnCompletion() throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("closeOnCompletion");
  }
  @Override
  public boolean isCloseOnCompletion() throws java.sql.SQLException {
    return false;
  }
  @Override
  public boolean isClosed() throws java.sql.SQLException {
    return conn == null;
  }
  @Override
  public boolean isPoolable() throws java.sql.SQLException {
    return false;
  }
  @Override
  public boolean isWrapperFor(Class<?> p0) throws java.sql.SQLException {
    // Only this object itself is offered; no wrapped delegate is exposed.
    return p0.isInstance(this);
  }
  @Override
  public void setPoolable(boolean p0) throws java.sql.SQLException {
    throw new java.sql.SQLFeatureNotSupportedException("setPoolable");
  }
  @Override
  public <T> T unwrap(Class<T> p0) throws java.sql.SQLException {
    // Unwrapping succeeds only for a type this statement already implements; any other class
    // throws.
    if (p0.isInstance(this)) { return p0.cast(this); } throw new java.sql.SQLException("Not a wrapper for " + p0.getName());
  }
}
