/*
 * SpatialConnection forwards every Connection method to the wrapped driver connection, except that
 * the statement factories return dynamic proxies of the requested statement interface. Those
 * statement proxies answer getConnection with this wrapper and put any ResultSet they return into
 * a second proxy that implements SpatialResultSet. That proxy builds its SpatialResultSetMetaData
 * on first request from the driver metadata and the shared geometry column dictionary, and its
 * getStatement returns the statement proxy. The DatabaseMetaInfo is built once, under this
 * object's lock, and then cached.
 */
package gis.spatialadapter;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

import gis.spatialadapter.management.DatabaseMetaInfo;

/**
 * A connection of a spatial adapter: passes every call to the wrapped driver connection, and
 * hands out statements whose result sets are {@link SpatialResultSet}s, which know the geometry
 * columns from the connection's {@link GeometryColumnDictionary}.
 */
public class SpatialConnection implements Connection {

  /**
   * The driver connection; transaction, close, client info and metadata calls act on it directly,
   * and it creates the real statements that the proxies wrap.
   */
  private final Connection connection;

  /**
   * Shared by every result set proxy that statements of this connection hand out; each one passes
   * it into its SpatialResultSetMetaData.
   */
  private final GeometryColumnDictionary geometryColumns;

  /**
   * Null until the first getDatabaseMetaInfo call, then kept for the life of the connection.
   */
  private DatabaseMetaInfo databaseMetaInfo;

  public SpatialConnection(Connection connection, GeometryColumnDictionary geometryColumns) {
    this.connection = connection;
    this.geometryColumns = geometryColumns;
  }

  /**
   * Wraps a statement so that the result sets it returns are spatial ones.
   */
  /**
   * @return the type mappings and statement limits of the database, read once from its metadata
   */
  public synchronized DatabaseMetaInfo getDatabaseMetaInfo() throws SQLException {
    // The check and the assignment run under the method's lock, so concurrent first calls read the
    // driver metadata only once; later calls return the cached object.
    if (databaseMetaInfo == null) {
      databaseMetaInfo = new DatabaseMetaInfo(connection.getMetaData());
    }
    return databaseMetaInfo;
  }

  /**
   * The proxy implements only the interface passed as type, which is why each factory method names
   * Statement, PreparedStatement or CallableStatement to match its own return type.
   */
  private <T extends Statement> T wrap(final T statement, Class<T> type) {
    return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {type},
        new InvocationHandler() {
          public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // A parameterless getConnection returns this wrapper, so code that goes from a
            // statement back to its connection keeps getting spatial statements.
            if (method.getName().equals("getConnection") && method.getParameterCount() == 0) {
              return SpatialConnection.this;
            }
            // Every other method runs on the driver statement; any ResultSet it yields, whether
            // from executeQuery, getResultSet or getGeneratedKeys, is wrapped with the proxy, not
            // the driver statement, as its owner.
            Object result = call(statement, method, args);
            return result instanceof ResultSet ? wrap((ResultSet) result, (Statement) proxy)
                : result;
          }
        }));
  }

  /**
   * Each result set gets its own handler, so each keeps its own metadata cache.
   */
  private SpatialResultSet wrap(final ResultSet resultSet, final Statement statement) {
    return (SpatialResultSet) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {SpatialResultSet.class}, new InvocationHandler() {
          // Filled on the first getMetaData call and returned on every later one; the handler has
          // no locking of its own.
          private SpatialResultSetMetaData metaData;

          public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Only the parameterless getMetaData is taken over; it joins the driver's column
            // metadata with the geometry column dictionary.
            if (method.getParameterCount() == 0 && method.getName().equals("getMetaData")) {
              if (metaData == null) {
                metaData = new SpatialResultSetMetaData(resultSet.getMetaData(), geometryColumns);
              }
              return metaData;
            }
            // Returns the statement proxy given by wrap, so getStatement().getConnection() leads
            // back to this wrapper.
            if (method.getParameterCount() == 0 && method.getName().equals("getStatement")) {
              return statement;
            }
            // All remaining ResultSet calls, such as next and the column getters, go unchanged to
            // the driver result set.
            return call(resultSet, method, args);
          }
        });
  }

  /**
   * Shared by both handlers for plain delegation to the driver object.
   */
  private static Object call(Object target, Method method, Object[] args) throws Throwable {
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      // Method.invoke wraps anything the target throws in InvocationTargetException; rethrowing
      // the cause lets callers see the driver's own SQLException, as they would without the proxy.
      throw e.getCause();
    }
  }

  /**
   * From here on the Connection methods forward to the driver connection with their arguments
   * unchanged; only the createStatement, prepareStatement and prepareCall variants wrap their
   * result.
   */
  public void abort(Executor p0) throws SQLException { connection.abort(p0); }
  public void clearWarnings() throws SQLException { connection.clearWarnings(); }
  public void close() throws SQLException { connection.close(); }
  public void commit() throws SQLException { connection.commit(); }
  public Array createArrayOf(String p0, Object[] p1) throws SQLException { return connection.createArrayOf(p0, p1); }
  public Blob createBlob() throws SQLException { return connection.createBlob(); }
  public Clob createClob() throws SQLException { return connection.createClob(); }
  public NClob createNClob() throws SQLException { return connection.createNClob(); }
  public SQLXML createSQLXML() throws SQLException { return connection.createSQLXML(); }
  /**
   * The three createStatement variants wrap the driver statement as a plain Statement proxy.
   */
  public Statement createStatement() throws SQLException { return wrap(connection.createStatement(), Statement.class); }
  public Statement createStatement(int p0, int p1, int p2) throws SQLException { return wrap(connection.createStatement(p0, p1, p2), Statement.class); }
  public Statement createStatement(int p0, int p1) throws SQLException { return wrap(connection.createStatement(p0, p1), Statement.class); }
  public Struct createStruct(String p0, Object[] p1) throws SQLException { return connection.createStruct(p0, p1); }
  public boolean getAutoCommit() throws SQLException { return connection.getAutoCommit(); }
  public String getCatalog() throws SQLException { return connection.getCatalog(); }
  public Properties getClientInfo() throws SQLException { return connection.getClientInfo(); }
  public String getClientInfo(String p0) throws SQLException { return connection.getClientInfo(p0); }
  public int getHoldability() throws SQLException { return connection.getHoldability(); }
  /**
   * Returns the driver's metadata as is; getDatabaseMetaInfo builds its cached object from this
   * same call.
   */
  public DatabaseMetaData getMetaData() throws SQLException { return connection.getMetaData(); }
  public int getNetworkTimeout() throws SQLException { return connection.getNetworkTimeout(); }
  public String getSchema() throws SQLException { return connection.getSchema(); }
  public int getTransactionIsolation() throws SQLException { return connection.getTransactionIsolation(); }
  public Map<String, Class<?>> getTypeMap() throws SQLException { return connection.getTypeMap(); }
  public SQLWarning getWarnings() throws SQLException { return connection.getWarnings(); }
  public boolean isClosed() throws SQLException { return connection.isClosed(); }
  public boolean isReadOnly() throws SQLException { return connection.isReadOnly(); }
  public boolean isValid(int p0) throws SQLException { return connection.isValid(p0); }
  public boolean isWrapperFor(Class<?> p0) throws SQLException { return connection.isWrapperFor(p0); }
  public String nativeSQL(String p0) throws SQLException { return connection.nativeSQL(p0); }
  /**
   * The prepareCall variants wrap as CallableStatement, so callers can still register out
   * parameters on the proxy.
   */
  public CallableStatement prepareCall(String p0, int p1, int p2) throws SQLException { return wrap(connection.prepareCall(p0, p1, p2), CallableStatement.class); }
  public CallableStatement prepareCall(String p0) throws SQLException { return wrap(connection.prepareCall(p0), CallableStatement.class); }
  public CallableStatement prepareCall(String p0, int p1, int p2, int p3) throws SQLException { return wrap(connection.prepareCall(p0, p1, p2, p3), CallableStatement.class); }
  /**
   * Every prepareStatement variant, including those that ask for generated keys, wraps as
   * PreparedStatement, so generated-key result sets are spatial too.
   */
  public PreparedStatement prepareStatement(String p0, String[] p1) throws SQLException { return wrap(connection.prepareStatement(p0, p1), PreparedStatement.class); }
  public PreparedStatement prepareStatement(String p0, int p1) throws SQLException { return wrap(connection.prepareStatement(p0, p1), PreparedStatement.class); }
  public PreparedStatement prepareStatement(String p0, int p1, int p2) throws SQLException { return wrap(connection.prepareStatement(p0, p1, p2), PreparedStatement.class); }
  public PreparedStatement prepareStatement(String p0, int[] p1) throws SQLException { return wrap(connection.prepareStatement(p0, p1), PreparedStatement.class); }
  public PreparedStatement prepareStatement(String p0) throws SQLException { return wrap(connection.prepareStatement(p0), PreparedStatement.class); }
  public PreparedStatement prepareStatement(String p0, int p1, int p2, int p3) throws SQLException { return wrap(connection.prepareStatement(p0, p1, p2, p3), PreparedStatement.class); }
  public void releaseSavepoint(Savepoint p0) throws SQLException { connection.releaseSavepoint(p0); }
  public void rollback() throws SQLException { connection.rollback(); }
  public void rollback(Savepoint p0) throws SQLException { connection.rollback(p0); }
  public void setAutoCommit(boolean p0) throws SQLException { connection.setAutoCommit(p0); }
  public void setCatalog(String p0) throws SQLException { connection.setCatalog(p0); }
  public void setClientInfo(Properties p0) throws SQLClientInfoException { connection.setClientInfo(p0); }
  public void setClientInfo(String p0, String p1) throws SQLClientInfoException { connection.setClientInfo(p0, p1); }
  public void setHoldability(int p0) throws SQLException { connection.setHoldability(p0); }
  public void setNetworkTimeout(Executor p0, int p1) throws SQLException { connection.setNetworkTimeout(p0, p1); }
  public void setReadOnly(boolean p0) throws SQLException { connection.setReadOnly(p0); }
  public Savepoint setSavepoint() throws SQLException { return connection.setSavepoint(); }
  public Savepoint setSavepoint(String p0) throws SQLException { return connection.setSavepoint(p0); }
  public void setSchema(String p0) throws SQLException { connection.setSchema(p0); }
  public void setTransactionIsolation(int p0) throws SQLException { connection.setTransactionIsolation(p0); }
  public void setTypeMap(Map<String, Class<?>> p0) throws SQLException { connection.setTypeMap(p0); }
  /**
   * Like isWrapperFor, unwrap is answered by the driver connection, not by this wrapper.
   */
  public <T> T unwrap(Class<T> p0) throws SQLException { return connection.unwrap(p0); }
}
