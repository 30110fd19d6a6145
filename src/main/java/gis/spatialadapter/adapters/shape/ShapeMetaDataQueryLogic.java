/*
 * Builds the feature schema for shape data reached through a JDBC connection. getMetaData stores
 * the connection and wraps its DatabaseMetaData in a DatabaseMetaInfo before walking the tables,
 * because the per-table queries and the column type mapping both use that shared state. Each table
 * becomes one feature type with a single geometry column, whose kind is taken from the first row,
 * plus one attribute per other column. Legends and symbols are not read and those methods return
 * null.
 */
package gis.spatialadapter.adapters.shape;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.MultiPoint;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.geometry.GeometryTypeEnum;
import de.gallanix.lib.tools.sql.DbUtilities;
import de.gallanix.lib.resources.IResources;

import gis.gisterm.GIStermResources;
import gis.gistermserver.ICancellableTray;
import gis.gistermserver.abstraction.AttributeType;
import gis.gistermserver.abstraction.FeatureSchema;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.FeatureTypeId;
import gis.gistermserver.abstraction.GeometryType;
import gis.gistermserver.abstraction.legend.Legend;
import gis.gistermserver.abstraction.legend.Symbol;
import gis.spatialadapter.SpatialConnection;
import gis.spatialadapter.adapters.shape.jdbc.ShapeDBManager;
import gis.spatialadapter.management.DatabaseMetaInfo;
import gis.spatialadapter.management.MetaDataManager;
import gis.spatialadapter.management.MetaDataQueryLogic;
import gis.spatialadapter.management.QueryException;
import gis.spatialadapter.management.QueryTranslator;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import net.gallanix.commons.core.progress.IProgressMonitor;

public class ShapeMetaDataQueryLogic implements MetaDataQueryLogic {

  /**
   * Resources for this class.
   */
  private static final IResources resources = GIStermResources.getInstance();

  /**
   * Set by getMetaData and read in getAttributeTypes to map JDBC column types, so it must be
   * assigned before getFeatureSchema runs.
   */
  private DatabaseMetaInfo dbInfo;

  /* Connection */
  private Connection conn;

  private boolean debug = false;

  public ShapeMetaDataQueryLogic() {
    debug = ShapeDBManager.getInstance().adapterDebugMode();
  }

  public MetaDataManager getMetaData(
      SpatialConnection conn,
      QueryTranslator qTrans,
      IProgressMonitor monitor,
      ICancellableTray queryCancler) {
    // getGeometryType and getAttributeTypes query through this field, so it is stored before
    // getFeatureSchema calls them.
    this.conn = conn;
    try {
      DatabaseMetaData dbMeta = conn.getMetaData();
      dbInfo = new DatabaseMetaInfo(dbMeta);
      FeatureSchema fSchema = getFeatureSchema(monitor);
      if (fSchema == null)
        System.out.println("FeatureSchema is null!");
      return new MetaDataManager(dbInfo, fSchema, qTrans);
    }
    catch (SQLException e) {
      e.printStackTrace();
    }
    // Reached only after a SQLException from the connection metadata; the stack trace is printed
    // and no manager is built.
    return null;
  }

  /* not supported for shape */
  public Legend[] readLegends(
      SpatialConnection conn,
      FeatureType ft,
      MetaDataManager metaData,
      ICancellableTray queryCancler) throws QueryException {
    return null;
  }

  /* not supported for shape */
  public Legend[] readLegends(
      SpatialConnection conn,
      Integer[] legendIDs,
      MetaDataManager metaData,
      ICancellableTray queryCancler) throws QueryException {
    return null;
  }

  /* not supported for shape */
  public Symbol[] readSymbols(
      SpatialConnection conn,
      String paletteName,
      List symbolIDs,
      MetaDataManager metaData,
      ICancellableTray queryCancler) throws QueryException {
    return null;
  }

  /**
   * The method builds a new FeatureSchema from the data dictionary.
   */
  private final FeatureSchema getFeatureSchema(IProgressMonitor monitor) {

    FeatureSchema scheme = new FeatureSchema("Shapefiles");
    String taskName = resources.getString("MetaDataQueryLogic.Progress.LoadingFeatureScheme",
                                          new Object[] {scheme.getName()});
    monitor.beginTask(taskName, -1);

    // only wanted to get the tables
    String[] types = {
        "TABLE"};

    ResultSet rs = null;
    try {
      if (debug)
        System.out.println("get DatabaseMetaData");
      DatabaseMetaData dbMeta = conn.getMetaData();
      rs = dbMeta.getTables(null, null, "", types);
      while (rs.next()) {
        // Column 3 of a getTables result is TABLE_NAME in the JDBC metadata layout.
        String tableName = rs.getString(3);
        // Underscores become '@' in feature names; ShapeObjectIDFactory and ShapeVectorQueryLogic
        // reverse this to find the table, so a table roads_main shows as roads@main and maps back
        // to roads_main.
        String featureName = tableName.replace('_', '@');
        monitor.subTask(resources.getString(
            "MetaDataQueryLogic.Progress.LoadingThemeDescription.subTask", new Object[] {
            featureName}));

        FeatureType ft = new FeatureType(FeatureTypeId.createNewId(), featureName, "ESRI Shapefile", false);
        GeometryType gt = getGeometryType(tableName);
        // The geometry is added before the attributes, and ShapeFeatureFactory later fetches it by
        // index 0.
        ft.addGeometry(gt);
        Iterator aTypes = getAttributeTypes(tableName).iterator();
        while (aTypes.hasNext())
          ft.addAttribute( (AttributeType) aTypes.next());
        scheme.addFeatureType(ft);
      }
    }
    catch (SQLException e) {
      // A failure while listing tables ends the loop but keeps the feature types already added;
      // errors inside the per-table helpers are handled there and do not stop it.
      if (debug) {
        System.out.println("ShapeMetaDataQueryLogic: " + e.getMessage());
        e.printStackTrace();
      }
    }
    finally {
      DbUtilities.close(rs);
    }
    return scheme;
  }

  /**
   * Read the given geometryType. Restriction: We only deal with one geometry column,
   * therefore each table can only contain one geometry column that is written in the feature
   * catalog.
   */
  protected GeometryType getGeometryType(String tableName) {
    // Every shape table's geometry column is named GEOMETRY, the same name ShapeFeatureFactory and
    // the vector queries read.
    String name = "GEOMETRY";
    String geomDescription = "Object Geometry from Shapefile";
    String geomUnit = "No unit available";
    boolean optional = false;
    boolean visible = true;
    boolean readonly = true;
    GeometryTypeEnum datatype;

    // Only the first row is read, so a single geometry decides the kind recorded for the whole
    // table.
    String sql = "select GEOMETRY from " + tableName;
    Geometry geom = null;
    Statement statement = null;
    ResultSet resultSet = null;
    try {
      statement = conn.createStatement();
      resultSet = statement.executeQuery(sql);
      resultSet.next();
      geom = (Geometry) resultSet.getObject("GEOMETRY");
    }
    catch (SQLException e) {
      // without a readable geometry the type stays NONE
    }
    finally {
      try {
        if (resultSet != null) {
          resultSet.close();
        }
        if (statement != null) {
          statement.close();
        }
      }
      catch (SQLException ex) {
        ex.printStackTrace();
      }
    }

    // Single and multi forms share a kind: a MultiPolygon in the first row makes the table
    // SURFACE, a Point or MultiPoint makes it POINT, and other geometry classes such as a plain
    // GeometryCollection give NONE.
    if (geom != null) {
      if (geom instanceof Point || geom instanceof MultiPoint)
        datatype = GeometryTypeEnum.POINT;
      else if (geom instanceof LineString || geom instanceof MultiLineString)
        datatype = GeometryTypeEnum.LINE;
      else if (geom instanceof Polygon || geom instanceof MultiPolygon)
        datatype = GeometryTypeEnum.SURFACE;
      else
        datatype = GeometryTypeEnum.NONE;
    }
    else
      datatype = GeometryTypeEnum.NONE;

    // Id 0 matches the index ShapeFeatureFactory passes to getGeometryAttributeMetaData; the
    // column is mandatory, visible and read-only.
    GeometryType gt = new GeometryType(
        (short) 0,
        name,
        geomDescription,
        geomUnit,
        optional,
        visible,
        readonly,
        datatype);
    return gt;
  }

  /**
   * Reads the names and types of all non-geometry columns.
   */
  protected Vector getAttributeTypes(String tableName) {
    String attName = "";
    String attDescription = "No description available.";
    byte attType = 0;
    String attUnit = null;
    boolean attIsOptional = false;
    boolean attIsNullable = false;
    boolean attIsVisible = true;
    boolean attIsReadOnly = true;
    Vector attTypes = new Vector();

    // The query runs only so its result-set metadata can be read; no row is fetched.
    String sql = "select * from " + tableName;
    Statement statement = null;
    ResultSet resultSet = null;
    try {
      statement = conn.createStatement();
      resultSet = statement.executeQuery(sql);
      ResultSetMetaData rsMeta = resultSet.getMetaData();
      int columncount = rsMeta.getColumnCount();
      int i = 1;
      while (i <= columncount) {
        attName = rsMeta.getColumnName(i);
        // The geometry column is skipped because getGeometryType already describes it; each other
        // column, ENTITY_ID included, becomes a read-only, non-nullable attribute, so columns
        // ENTITY_ID, NAME and GEOMETRY give two entries.
        if (!attName.equals("GEOMETRY")) {
          attType = dbInfo.getDataTypeToSQLType(rsMeta.getColumnType(i), null);
          AttributeType newAttr = new AttributeType(attName,
                                                    attDescription,
                                                    attType,
                                                    attUnit,
                                                    attIsNullable,
                                                    attIsOptional,
                                                    attIsVisible,
                                                    attIsReadOnly
                                                    );
          attTypes.add(newAttr);
        }
        i++;
      }
    }
    catch (SQLException e) {
      // On failure the attributes gathered so far are returned, possibly none.
      e.printStackTrace();
    }
    finally {
      // Closing here keeps the statement from staying open when the metadata read fails.
      try {
        if (resultSet != null) {
          resultSet.close();
        }
        if (statement != null) {
          statement.close();
        }
      }
      catch (SQLException ex) {
        ex.printStackTrace();
      }
    }

    return attTypes;
  }

}
