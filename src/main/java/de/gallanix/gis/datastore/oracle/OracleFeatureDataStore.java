/*
 * Connects the JDBC feature store base to an Oracle database described by host, port, instance,
 * user and password parameters. Instances come from createFeatureDataStore, which fills in a
 * default schema before the superclass sees the parameters and then installs the sequence-aware
 * FID mapper factory. Each database method opens its own connection through createConnection and
 * closes it in finally, so no connection is kept between calls. Feature types are rebuilt with a
 * generic Geometry default geometry and enriched with geometry type, multi-geometry flag, display
 * name and extent read through metadata and SDO helpers.
 */
package de.gallanix.gis.datastore.oracle;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.cadenza.metadata.CadenzaMetadataUtilities;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.datastore.feature.DataStoreFeatureType;
import de.gallanix.gis.datastore.featurestore.AbstractJdbcFeatureDataStore;
import de.gallanix.gis.datastore.featurestore.FeatureDataStoreException;
import de.gallanix.gis.sdo.SdoUtilities;
import de.gallanix.lib.db.sql.DbUtilities;

import gis.gistermserver.abstraction.GeometryAttributeMetaData;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

import net.gallanix.commons.core.util.Ensure;

import org.geotools.data.DataStore;
import org.geotools.data.SchemaNotFoundException;
import org.geotools.data.oracle.OracleDataStore;
import org.geotools.feature.AttributeType;
import org.geotools.feature.DefaultFeatureType;
import org.geotools.feature.FeatureType;
import org.geotools.feature.GeometryAttributeType;
import org.geotools.feature.SchemaException;
import org.geotools.feature.type.GeometricAttributeType;
import org.geotools.filter.Filter;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

public class OracleFeatureDataStore extends AbstractJdbcFeatureDataStore {

  public static final String PASSWD_PARAM = "passwd";

  public static final String USER_PARAM = "user";

  public static final String INSTANCE_PARAM = "instance";

  public static final String PORT_PARAM = "port";

  public static final String HOST_PARAM = "host";

  private final static String SCHEMA_PARAM = "schema";

  private final String host;

  private final String port;

  private final String instance;

  private final String user;

  private final String password;

  /**
   * getParams runs before the superclass constructor, so the base store is built from a map that
   * already has a schema. The cast afterwards requires the base store to be an OracleDataStore.
   */
  private OracleFeatureDataStore(Map<String, String> params) throws FeatureDataStoreException {
    super(getParams(params));

    this.host = params.get(HOST_PARAM);
    this.port = params.get(PORT_PARAM);
    this.instance = params.get(INSTANCE_PARAM);
    this.user = params.get(USER_PARAM);
    this.password = params.get(PASSWD_PARAM);

    DataStore dataStore = getDataStore();
    ((OracleDataStore) dataStore).setFIDMapperFactory(new OracleFIDMapperFactory());
  }

  private static Map<String, String> getParams(Map<String, String> params) {
    String schema = params.get(SCHEMA_PARAM);
    // An empty schema counts as missing. For example, user "scott" yields schema "SCOTT". The
    // caller's map is modified and then returned.
    if (schema == null || schema.length() == 0) {
    	params.put(SCHEMA_PARAM, params.get(USER_PARAM).toUpperCase());
    }
    
    return params;
  }

  public static OracleFeatureDataStore createFeatureDataStore(Map<String, String> params) throws FeatureDataStoreException {
    return new OracleFeatureDataStore(params);
  }

  @Override
  public String[] getFeatureThemeNames() throws FeatureDataStoreException {
    // Lists the geometry tables owned by the connecting user. A SQLException is wrapped in
    // FeatureDataStoreException, and the connection is closed either way.
    Connection connection = null;
    try {
      connection = createConnection();
      return SdoUtilities.getUserOwnedGeometryTableNames(connection);
    }
    catch (SQLException ex) {
      throw new FeatureDataStoreException(ex);
    }
    finally {
      DbUtilities.close(connection);
    }
  }

  @Override
  public DataStoreFeatureType getFeatureType(String typeName) throws SchemaNotFoundException,
      FeatureDataStoreException {
    Ensure.ensureArgumentNotNull(typeName);

    // Starts from the type the superclass builds, then copies its namespace, attributes and
    // ancestors into a new DefaultFeatureType.
    FeatureType featureType = super.getFeatureType(typeName).getFeatureType();
    String namespace = featureType.getNamespace().toString();

    Collection<AttributeType> types = new ArrayList<AttributeType>();
    AttributeType[] attributeTypes = featureType.getAttributeTypes();

    GeometryAttributeType tmpDefaultGeomType = featureType.getDefaultGeometry();
    GeometricAttributeType defaultGeomType = null;

    for (AttributeType attributeType : attributeTypes) {
      // Only the attribute equal to the default geometry is replaced. The replacement is bound to
      // the general Geometry class but keeps the name, nillability, occurrence bounds, default
      // value, CRS and restriction. All other attributes are reused unchanged and in their
      // original order.
      if (attributeType.equals(tmpDefaultGeomType)) {
        String name = tmpDefaultGeomType.getName();
        Class<?> geometryClass = Geometry.class;
        boolean nillable = tmpDefaultGeomType.isNillable();
        int min = tmpDefaultGeomType.getMinOccurs();
        int max = tmpDefaultGeomType.getMaxOccurs();
        Object defaultValue = tmpDefaultGeomType.createDefaultValue();
        CoordinateReferenceSystem cs = tmpDefaultGeomType.getCoordinateSystem();
        Filter filter = tmpDefaultGeomType.getRestriction();

        defaultGeomType = new GeometricAttributeType(name, (Class) geometryClass, nillable, min, max,
            defaultValue, cs, filter);
        types.add(defaultGeomType);
      }
      else {
        types.add(attributeType);
      }
    }

    FeatureType[] ancestors = featureType.getAncestors();
    Collection<FeatureType> superTypes = Arrays.asList(ancestors);


    try {
      DefaultFeatureType newdFT1 = new DefaultFeatureType(typeName, namespace, types, superTypes,
          (GeometryAttributeType) defaultGeomType);
      // isMultiGeometry and getGeometryTyp open their own connections, so building one type can
      // open up to three connections.
      boolean isMultiGeometry = isMultiGeometry(featureType);
      return new DataStoreFeatureType(newdFT1, this, getGeometryTyp(featureType), isMultiGeometry);
    }
    catch (NullPointerException ex) {
      throw new SchemaNotFoundException(ex.getMessage(), ex);
    }
    catch (SchemaException ex) {
      throw new SchemaNotFoundException(ex.getMessage(), ex);
    }
  }

  private boolean isMultiGeometry(FeatureType featureType) {
    Connection connection = null;
    try {
      connection = createConnection();
      String cadenzaGeometryTyp = CadenzaMetadataUtilities.getCadenzaGeometryTyp(connection, featureType.getTypeName());
      // Returns true when no geometry type is stored, when the stored name starts with "MULTI"
      // (for example "MULTIPOLYGON"), or on a SQLException. A stored "POLYGON" gives false.
      return cadenzaGeometryTyp == null || cadenzaGeometryTyp.startsWith("MULTI");
    }
    catch (SQLException e) {
      return true;
    }
    finally {
      DbUtilities.close(connection);
    }
  }

  private GeometryType getGeometryTyp(FeatureType geotoolsFeatureType) {
    // A geometry type name from metadata takes priority. Only when none is found, or that lookup
    // fails, is SDO metadata read for the default geometry column under the connecting user.
    String cadenzaGeometryType = getCadenzaGeometryTyp(geotoolsFeatureType);
    if (cadenzaGeometryType != null) {
      return GeometryAttributeMetaData.getByName(cadenzaGeometryType);
    }

    Connection connection = null;
    try {
      connection = createConnection();
      return SdoUtilities.readGeometryType(connection, connection.getMetaData().getUserName(),
          geotoolsFeatureType.getTypeName(), geotoolsFeatureType.getDefaultGeometry().getName());
    }
    catch (SQLException e) {
      // Unlike the metadata lookups, a failure in the SDO lookup is rethrown unchecked rather than
      // swallowed.
      throw new RuntimeException(e);
    }
    finally {
      DbUtilities.close(connection);
    }
  }

  @Override
  public String getFeatureTypePrintName(String typeName) {
    Connection connection = null;
    try {
      connection = createConnection();
      String displayName = CadenzaMetadataUtilities.getCadenzaDisplayName(connection, typeName);
      // Falls back to the superclass print name when no display name is stored or the lookup
      // throws.
      return displayName == null ? super.getFeatureTypePrintName(typeName) : displayName;
    }
    catch (SQLException e) {
      return super.getFeatureTypePrintName(typeName);
    }
    finally {
      DbUtilities.close(connection);
    }
  }

  /**
   * Returns null on a SQLException, so getGeometryTyp falls through to the SDO lookup.
   */
  private String getCadenzaGeometryTyp(FeatureType geotoolsFeatureType) {
    Connection connection = null;
    try {
      connection = createConnection();
      return CadenzaMetadataUtilities.getCadenzaGeometryTyp(connection, geotoolsFeatureType.getTypeName());
    }
    catch (SQLException e) {
      return null;
    }
    finally {
      DbUtilities.close(connection);
    }
  }

  @Override
  public double[] getExtent(String typeName) {
    Connection connection = null;
    try {
      connection = createConnection();
      // Uses the configured schema, or the user name as given when no schema is present. The SDO
      // metadata of the first geometry column supplies the envelope.
      String schema = getDataStoreParams().get(SCHEMA_PARAM);
      if (schema == null) {
        schema = getDataStoreParams().get(USER_PARAM);
      }
      String[] geometryColumnNames = SdoUtilities.getGeometryColumnNames(connection, schema, typeName);
      // A table without geometry columns, or any SQLException, produces null instead of an extent.
      if (geometryColumnNames.length == 0) {
        return null;
      }

      final Envelope extent = SdoUtilities.getExtentFromSdoMetaData(connection, schema, typeName,
          geometryColumnNames[0]);
      // The order is minX, minY, maxX, maxY. For example, an envelope from (5,47) to (15,55)
      // yields {5, 47, 15, 55}.
      return new double[] { extent.getMinX(), extent.getMinY(), extent.getMaxX(), extent.getMaxY() };
    }
    catch (SQLException e) {
      return null;
    }
    finally {
      DbUtilities.close(connection);
    }

  }

  private final Connection createConnection() throws SQLException {
    // Builds a thin-driver URL in host:port:instance form. For example, host "db", port "1521" and
    // instance "ORCL" give jdbc:oracle:thin:@db:1521:ORCL.
    String url = "jdbc:oracle:thin:@" + host + ":" + port + ":" + instance;
    return DbUtilities.createConnection("oracle.jdbc.OracleDriver", url, user, password); //$NON-NLS-1$
  }

  @Override
  public String getPrintName() {
    // Shows the user and the connection target but not the password, for example "Oracle
    // (scott@db:1521:ORCL)".
    return MessageFormat.format("Oracle ({0}@{1}:{2}:{3})", user, host, port, instance); //$NON-NLS-1$
  }

}
