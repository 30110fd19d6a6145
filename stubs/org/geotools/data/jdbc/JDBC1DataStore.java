/*
 * Stand-in for GeoTools' org.geotools.data.jdbc.JDBC1DataStore (not served by Maven Central): a data store over the tables of one schema of a database, reached by JDBC. Each table with a
 * geometry column is a feature type; geometries are read as WKB, features are filtered as they
 * are read. Subclasses name the geometry columns and the SQL that selects them as WKB.
 */
package org.geotools.data.jdbc;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKBReader;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TreeSet;

import org.geotools.data.DataSourceException;
import org.geotools.data.DataStore;
import org.geotools.data.FeatureReader;
import org.geotools.data.Query;
import org.geotools.data.SchemaNotFoundException;
import org.geotools.data.Transaction;
import org.geotools.data.jdbc.fidmapper.DefaultFIDMapperFactory;
import org.geotools.data.jdbc.fidmapper.FIDMapper;
import org.geotools.feature.AttributeType;
import org.geotools.feature.DefaultFeature;
import org.geotools.feature.DefaultFeatureType;
import org.geotools.feature.DefaultFeatureType.DefaultAttributeType;
import org.geotools.feature.Feature;
import org.geotools.feature.FeatureType;
import org.geotools.feature.GeometryAttributeType;
import org.geotools.feature.IllegalAttributeException;
import org.geotools.feature.SchemaException;
import org.geotools.feature.type.GeometricAttributeType;
import org.geotools.filter.Filter;

public abstract class JDBC1DataStore implements DataStore {

  private final String url;

  private final String user;

  private final String password;

  private final String schema;

  private final String namespace;

  private DefaultFIDMapperFactory fidMapperFactory = new DefaultFIDMapperFactory();

  private final Map<String, FeatureType> featureTypes = new HashMap<String, FeatureType>();

  private final Map<String, FIDMapper> fidMappers = new HashMap<String, FIDMapper>();

  /**
   * @param schema the schema whose tables are the feature types
   * @param namespace the namespace of the feature types, null for the default one
   */
  protected JDBC1DataStore(String url, String user, String password, String schema, String namespace) {
    this.url = url;
    this.user = user;
    this.password = password;
    this.schema = schema;
    this.namespace = namespace == null || namespace.isEmpty() ? DefaultFeatureType.DEFAULT_NAMESPACE : namespace;
  }

  /**
   * The geometry columns of the schema's tables: table name to column name to the class of the
   * geometries.
   */
  protected abstract Map<String, Map<String, Class<?>>> readGeometryColumns(Connection connection, String schema)
      throws SQLException;

  /** the SQL expression selecting the (quoted) geometry column as WKB */
  protected abstract String selectAsWKB(String quotedColumn);

  protected Connection getConnection() throws IOException {
    try {
      return DriverManager.getConnection(url, user, password);
    }
    catch (SQLException e) {
      throw new DataSourceException("Cannot connect to " + url, e);
    }
  }

  /** the factory of the FID mappers of the feature types read after this call */
  public synchronized void setFIDMapperFactory(DefaultFIDMapperFactory fidMapperFactory) {
    this.fidMapperFactory = fidMapperFactory;
    featureTypes.clear();
    fidMappers.clear();
  }

  @Override
  public String[] getTypeNames() throws IOException {
    try (Connection connection = getConnection()) {
      return new TreeSet<String>(readGeometryColumns(connection, schema).keySet()).toArray(new String[0]);
    }
    catch (SQLException e) {
      throw new DataSourceException("Cannot read the feature types of " + url, e);
    }
  }

  @Override
  public synchronized FeatureType getSchema(String typeName) throws IOException {
    FeatureType featureType = featureTypes.get(typeName);
    if (featureType != null) {
      return featureType;
    }
    try (Connection connection = getConnection()) {
      Map<String, Class<?>> geometryColumns = readGeometryColumns(connection, schema).get(typeName);
      if (geometryColumns == null) {
        throw new SchemaNotFoundException(typeName);
      }
      FIDMapper fidMapper = fidMapperFactory.getMapper(null, schema, typeName, connection);
      List<String> keyColumns = new ArrayList<String>();
      for (int i = 0; i < fidMapper.getColumnCount(); i++) {
        keyColumns.add(fidMapper.getColumnName(i));
      }
      List<AttributeType> types = new ArrayList<AttributeType>();
      GeometryAttributeType defaultGeometry = null;
      try (ResultSet columns = connection.getMetaData().getColumns(null, schema, typeName, "%")) {
        while (columns.next()) {
          String name = columns.getString("COLUMN_NAME");
          boolean nillable = columns.getInt("NULLABLE") != DatabaseMetaData.columnNoNulls;
          if (!typeName.equals(columns.getString("TABLE_NAME"))
              || keyColumns.contains(name) && !fidMapper.returnFIDColumnsAsAttributes()) {
            continue;
          }
          if (geometryColumns.containsKey(name)) {
            GeometricAttributeType geometryType = new GeometricAttributeType(name, geometryColumns.get(name),
                nillable, nillable ? 0 : 1, 1, null, null, null);
            defaultGeometry = defaultGeometry == null ? geometryType : defaultGeometry;
            types.add(geometryType);
          }
          else {
            types.add(new DefaultAttributeType(name, valueClass(columns.getInt("DATA_TYPE")), nillable,
                nillable ? 0 : 1, 1, null, null));
          }
        }
      }
      featureType = new DefaultFeatureType(typeName, namespace, types, Collections.<FeatureType>emptyList(),
          defaultGeometry);
      featureTypes.put(typeName, featureType);
      fidMappers.put(typeName, fidMapper);
      return featureType;
    }
    catch (SQLException | SchemaException e) {
      throw new DataSourceException("Cannot read the feature type " + typeName, e);
    }
  }

  private static Class<?> valueClass(int sqlType) {
    switch (sqlType) {
      case Types.TINYINT:
      case Types.SMALLINT:
      case Types.INTEGER:
        return Integer.class;
      case Types.BIGINT:
        return Long.class;
      case Types.REAL:
        return Float.class;
      case Types.FLOAT:
      case Types.DOUBLE:
        return Double.class;
      case Types.NUMERIC:
      case Types.DECIMAL:
        return BigDecimal.class;
      case Types.BIT:
      case Types.BOOLEAN:
        return Boolean.class;
      case Types.DATE:
        return java.sql.Date.class;
      case Types.TIME:
        return java.sql.Time.class;
      case Types.TIMESTAMP:
        return java.sql.Timestamp.class;
      default:
        return String.class;
    }
  }

  /** reads the features of the query's type that meet its filter, under auto-commit */
  @Override
  public FeatureReader getFeatureReader(Query query, Transaction transaction) throws IOException {
    FeatureType featureType = getSchema(query.getTypeName());
    FIDMapper fidMapper;
    synchronized (this) {
      fidMapper = fidMappers.get(query.getTypeName());
    }
    // The transaction argument is ignored in this stub, and every reader opens its own connection,
    // unlike GeoTools' JDBC1DataStore, which reads through the connection held by the given
    // transaction.
    Connection connection = getConnection();
    try {
      String quote = connection.getMetaData().getIdentifierQuoteString().trim();
      // The query's property names and maximum feature count are ignored in this stub: every
      // attribute of the type is selected and every row that meets the filter is returned, unlike
      // GeoTools, whose store honours both.
      StringBuilder sql = new StringBuilder("SELECT ");
      for (int i = 0; i < fidMapper.getColumnCount(); i++) {
        sql.append(quote).append(fidMapper.getColumnName(i)).append(quote).append(", ");
      }
      for (AttributeType attributeType : featureType.getAttributeTypes()) {
        String column = quote + attributeType.getName() + quote;
        sql.append(attributeType instanceof GeometryAttributeType ? selectAsWKB(column) : column).append(", ");
      }
      sql.setLength(sql.length() - 2);
      sql.append(" FROM ");
      if (schema != null && !schema.isEmpty()) {
        sql.append(quote).append(schema).append(quote).append('.');
      }
      sql.append(quote).append(featureType.getTypeName()).append(quote);
      Statement statement = connection.createStatement();
      return new JDBCFeatureReader(connection, statement, statement.executeQuery(sql.toString()), featureType,
          fidMapper, query.getFilter());
    }
    catch (SQLException e) {
      close(connection);
      throw new DataSourceException("Cannot read the features of " + featureType.getTypeName(), e);
    }
  }

  /** the bounds of the default geometries of the type's features, null if there are none */
  public Envelope getEnvelope(String typeName) {
    Envelope envelope = new Envelope();
    FeatureReader reader = null;
    try {
      reader = getFeatureReader(new org.geotools.data.DefaultQuery(typeName, null), Transaction.AUTO_COMMIT);
      while (reader.hasNext()) {
        Geometry geometry = reader.next().getDefaultGeometry();
        if (geometry != null) {
          envelope.expandToInclude(geometry.getEnvelopeInternal());
        }
      }
    }
    catch (IOException | IllegalAttributeException e) {
      return null;
    }
    finally {
      if (reader != null) {
        try {
          reader.close();
        }
        catch (IOException e) {
          // closing failed, the envelope is read
        }
      }
    }
    return envelope.isNull() ? null : envelope;
  }

  private static void close(AutoCloseable closeable) {
    try {
      closeable.close();
    }
    catch (Exception e) {
      // nothing more to release
    }
  }

  /** reads rows on demand, holding the connection until closed */
  private static final class JDBCFeatureReader implements FeatureReader {

    private final Connection connection;

    private final Statement statement;

    private final ResultSet resultSet;

    private final FeatureType featureType;

    private final FIDMapper fidMapper;

    private final Filter filter;

    private final WKBReader wkbReader = new WKBReader();

    private Feature nextFeature;

    private int row;

    JDBCFeatureReader(Connection connection, Statement statement, ResultSet resultSet, FeatureType featureType,
        FIDMapper fidMapper, Filter filter) {
      this.connection = connection;
      this.statement = statement;
      this.resultSet = resultSet;
      this.featureType = featureType;
      this.fidMapper = fidMapper;
      this.filter = filter;
    }

    @Override
    public FeatureType getFeatureType() {
      return featureType;
    }

    @Override
    public boolean hasNext() throws IOException {
      try {
        while (nextFeature == null && resultSet.next()) {
          Feature feature = readRow();
          if (filter == null || filter.contains(feature)) {
            nextFeature = feature;
          }
        }
        return nextFeature != null;
      }
      catch (SQLException e) {
        throw new DataSourceException("Cannot read the features of " + featureType.getTypeName(), e);
      }
    }

    private Feature readRow() throws SQLException, DataSourceException {
      row++;
      int keyCount = fidMapper.getColumnCount();
      Object[] keyValues = new Object[keyCount];
      for (int i = 0; i < keyCount; i++) {
        keyValues[i] = resultSet.getObject(i + 1);
      }
      String id = keyCount == 0 ? featureType.getTypeName() + "." + row : fidMapper.getID(keyValues);
      Map<String, Object> values = new LinkedHashMap<String, Object>();
      AttributeType[] attributeTypes = featureType.getAttributeTypes();
      for (int i = 0; i < attributeTypes.length; i++) {
        int column = keyCount + i + 1;
        if (attributeTypes[i] instanceof GeometryAttributeType) {
          byte[] wkb = resultSet.getBytes(column);
          try {
            values.put(attributeTypes[i].getName(), wkb == null ? null : wkbReader.read(wkb));
          }
          catch (ParseException e) {
            throw new DataSourceException("Not a geometry in row " + row + " of " + featureType.getTypeName(), e);
          }
        }
        else {
          values.put(attributeTypes[i].getName(), resultSet.getObject(column));
        }
      }
      return new DefaultFeature(id, featureType, values);
    }

    @Override
    public Feature next() throws IOException {
      if (!hasNext()) {
        throw new NoSuchElementException("No more features of " + featureType.getTypeName());
      }
      Feature feature = nextFeature;
      nextFeature = null;
      return feature;
    }

    @Override
    public void close() {
      JDBC1DataStore.close(resultSet);
      JDBC1DataStore.close(statement);
      JDBC1DataStore.close(connection);
    }
  }
}
