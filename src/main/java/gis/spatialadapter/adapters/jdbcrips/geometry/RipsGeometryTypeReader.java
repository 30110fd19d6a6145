/*
 * Turns one row of Rips geometry metadata into a geometry attribute on a preliminary feature type.
 * readEntry wraps the current row in a GeometryMetaDataObject, and a location-type visitor sends
 * it to file, web-map or table handling; the unsupported location types add nothing. Table-based
 * rows are first recorded in the caller's geomDescrs map by geometry id, then built as vector or
 * raster attributes. Raster rows run one more query over the shared connection to collect pyramid
 * planes. Geometry id 1 is the mandatory geometry; every other id is optional.
 */
package gis.spatialadapter.adapters.jdbcrips.geometry;

import de.gallanix.cadenza.core.environment.CheckedEnvironmentPropertiesResolver;
import de.gallanix.cadenza.core.environment.EnvironmentPropertyConfigurationException;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.geometry.SimpleGeometryType;
import de.gallanix.gis.core.geometry.basic.PyramidPlane;
import de.gallanix.gis.gisterm.file.extension.IGisFileTypeProvider;
import de.gallanix.gis.gisterm.shapefile.converter.ShapeConversion;
import de.gallanix.gis.projects.lubw.rips.database.RipsGeometryType;
import de.gallanix.gis.projects.lubw.rips.database.RipsUtilities;
import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.io.FileUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.table.QualifiedColumnName;
import de.gallanix.lib.table.QualifiedTableName;
import de.gallanix.lib.tools.exception.DisyParseException;

import gis.gisterm.GIStermModule;
import gis.gistermserver.abstraction.GeometryAttributeMetaData;
import gis.gistermserver.abstraction.GeometryIndexElem;
import gis.gistermserver.abstraction.RasterAttributeMetaData;
import gis.spatialadapter.adapters.jdbcrips.RIPSSQLStatements;
import gis.spatialadapter.adapters.jdbcrips.featureschema.PreliminaryFeatureType;
import gis.spatialadapter.adapters.jdbcrips.geometry.file.FileGeometryAttributeMetaData;
import gis.spatialadapter.adapters.jdbcrips.geometry.webmap.WebMapGeometryAttributeMetaData;
import gis.spatialadapter.adapters.jdbcrips.geometry.webmap.WebMapLocation;
import gis.spatialadapter.adapters.jdbcrips.geometry.webmap.WebMapLocationParser;
import gis.spatialadapter.adapters.oraspatial.meta.SdoMetaData;
import gis.spatialadapter.adapters.oraspatial.meta.SdoMetaDataDictionary;
import gis.spatialadapter.management.SQLStatements;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

import net.gallanix.commons.core.util.Ensure;

/**
 * Holds the per-feature-type context that every readEntry call shares, so one reader can process
 * many metadata rows for the same feature type.
 */
public class RipsGeometryTypeReader {

  private static final Logger logger = Logging.getLogger(RipsGeometryTypeReader.class);

  private final PreliminaryFeatureType featureType;

  /**
   * Caller-owned map from geometry id to index element. Only table-based rows write to it, so the
   * caller sees the entries after reading.
   */
  private final Hashtable<Integer, GeometryIndexElem> geomDescrs;

  private final Connection connection;

  /**
   * oac and ffc are used only as the second and first arguments of the raster metadata query.
   */
  private final int oac;
  private final int ffc;

  /**
   * Source of SQL templates, used only on the raster path. The constructor does not null-check it,
   * so a null value only fails once a raster row is read.
   */
  private final SQLStatements allStats;

  private final IGisFileTypeProvider gisFileTypes;

  /**
   * Looked up by geometry table plus the fixed column SHAPE to give vector attributes their SRID
   * and bounding box.
   */
  private final SdoMetaDataDictionary sdoMetaDictionary;

  public RipsGeometryTypeReader(
      IGisFileTypeProvider gisFileTypes,
      Connection connection,
      int ffc,
      int oac,
      PreliminaryFeatureType featureType,
      Hashtable<Integer, GeometryIndexElem> geomDescrs,
      SdoMetaDataDictionary sdoMetaDictionary,
      SQLStatements allStats) {
    Ensure.ensureArgumentNotNull(connection);
    Ensure.ensureArgumentNotNull(featureType);
    Ensure.ensureArgumentNotNull(geomDescrs);
    Ensure.ensureArgumentNotNull(sdoMetaDictionary);
    Ensure.ensureArgumentNotNull(gisFileTypes);

    this.gisFileTypes = gisFileTypes;
    this.connection = connection;
    this.ffc = ffc;
    this.oac = oac;
    this.geomDescrs = geomDescrs;
    this.featureType = featureType;
    this.sdoMetaDictionary = sdoMetaDictionary;
    this.allStats = allStats;
  }

  /**
   * Reads the row the result set is currently on and never moves the cursor, so the caller must
   * call next() before each call. Parse errors from web-map locations propagate out of this
   * method.
   */
  public void readEntry(ResultSet resultSet) throws SQLException, DisyParseException {

    final GeometryMetaDataObject geoMetaDO = new GeometryMetaDataObject(resultSet, null);
    // Example: a row with geometry id 1 gives optional false; ids 2, 7 or 0 all give true.
    final boolean optional = (geoMetaDO.getGeometryId() != 1);
    geoMetaDO
        .getLocationType()
        .accept(
            new ILocationTypeVisitor<DisyParseException>() {

              // Unsupported types register nothing, neither an attribute nor a geomDescrs entry.
              @Override
              public void visitMShapePunkt() {
                // unsupported
              }

              @Override
              public void visitNichtGeladen() {
                // unsupported
              }

              @Override
              public void visitVerzeichnis() {
                addFileBasedGeometry(geoMetaDO, optional);
              }

              @Override
              public void visitKartenServer() throws DisyParseException {
                addWebMapGeometry(geoMetaDO, optional);
              }

              @Override
              public void visitLokaleDatenBank() {
                // Local database geometry is stored as a plain geometry table, never as an
                // attribute table or SQL statement.
                addTabelleBasedGeometry(geoMetaDO, optional, false, false);
              }

              @Override
              public void visitMShapeLine() {
                // unsupported
              }

              @Override
              public void visitSachdatenTabelle() {
                // The test is case-insensitive but needs the trailing space and no leading blanks:
                // "SELECT a FROM t" counts as a statement, while " select a" and "selection" do
                // not.
                addTabelleBasedGeometry(
                    geoMetaDO,
                    optional,
                    true,
                    geoMetaDO.getGeometryTable().toLowerCase().startsWith("select "));
              }
            });
  }

  /**
   * Registers the index element before deciding on raster or vector. A raster row whose metadata
   * query finds nothing therefore still has a geomDescrs entry but no attribute.
   */
  void addTabelleBasedGeometry(
      GeometryMetaDataObject geoMetaDO,
      boolean optional,
      boolean isAttributeTable,
      boolean isSqlStatement) {

    final GeometryIndexElem gd =
        new GeometryIndexElem(
            geoMetaDO.getGeometryTable(),
            isAttributeTable,
            isSqlStatement,
            geoMetaDO.getObjectIdAttribute());
    // A second row with the same geometry id replaces the earlier index element.
    geomDescrs.put(new Integer(geoMetaDO.getGeometryId()), gd);
    final GeometryType geometryType = getInternalGeometryDataType(geoMetaDO.getGeometryDataType());
    if (geometryType == GeometryType.RASTER) {
      addRasterGeometry(geoMetaDO, gd, optional);
    } else {
      // Every non-raster result takes this path, including NONE for ids of 1000 and above that are
      // not raster.
      final SimpleGeometryType simpleGeometryType =
          RipsUtilities.getSimpleGeometryType(
              RipsGeometryType.getByRipsGeometryTypeId(geoMetaDO.getGeometryDataType()));
      addVectorGeometry(geoMetaDO, gd, geometryType, simpleGeometryType, optional);
    }
  }

  /**
   * No existence or reachability check is made here; only the parser's DisyParseException can stop
   * the attribute from being added.
   */
  void addWebMapGeometry(GeometryMetaDataObject geoMetaDataObject, boolean optional)
      throws DisyParseException {
    final String locationString = geoMetaDataObject.getLocation();
    final WebMapLocation location = new WebMapLocationParser().parse(locationString);
    final WebMapGeometryAttributeMetaData geometryType =
        new WebMapGeometryAttributeMetaData(
            location,
            geoMetaDataObject.getGeometryId(),
            geoMetaDataObject.getGeometryName(),
            optional,
            geoMetaDataObject.getBaseScale(),
            geoMetaDataObject.getMinScale(),
            geoMetaDataObject.getMaxScale());

    featureType.addGeometryAttributeMetaData(geometryType);
  }

  /**
   * Failures here never throw. A null location, a file without an extension, a missing file or an
   * unresolved property are skipped, and all but the null case log a warning.
   */
  void addFileBasedGeometry(GeometryMetaDataObject geoMetaDataObject, boolean optional) {
    String locationString = geoMetaDataObject.getLocation();
    if (locationString == null) {
      return;
    }
    // turn Rips-style $NAME references into $SYSTEM{NAME} properties
    locationString = convertRipsToCadenzaProperties(locationString);

    // Depends on the GIStermModule singleton and its platform environment being initialised before
    // any file-based row is read.
    final CheckedEnvironmentPropertiesResolver resolver =
        new CheckedEnvironmentPropertiesResolver(
            GIStermModule.getInstance().getPlatform().getEnvironment().getPropertiesProvider());
    try {
      final String fileName = resolver.resolveEnvironmentProperty(locationString);
      final File file = new File(fileName);
      // The extension check runs before the existence check, so a missing file without an
      // extension is reported only as lacking an extension.
      if (!FileUtilities.hasExtension(file)) {
        logger.warn(
            "Only file URLs from files with extensions are allowed for file based Rips theme, was: "
                + fileName);
        return;
      }
      if (!file.exists()) {
        logger.warn(
            "File for file based Rips theme is invalid or cannot be accessed, was '"
                + fileName
                + "'");
        return;
      }
      final FileGeometryAttributeMetaData geometryType =
          new FileGeometryAttributeMetaData(
              file,
              geoMetaDataObject.getGeometryId(),
              geoMetaDataObject.getGeometryName(),
              optional,
              geoMetaDataObject.getBaseScale(),
              geoMetaDataObject.getMinScale(),
              geoMetaDataObject.getMaxScale());
      featureType.addGeometryAttributeMetaData(geometryType);
    } catch (EnvironmentPropertyConfigurationException e) {
      logger.warn("Unable to resolve environment property for file based Rips theme ", e);
    }
  }

  /**
   * Example: "$DATA/x_1.shp" becomes "$SYSTEM{DATA}/x_1.shp", and "$HOME_DIR/a" becomes
   * "$SYSTEM{HOME_DIR}/a". A "$" not followed by a word character is left unchanged. Text that is
   * already converted would be wrapped again, so call this once per string.
   */
  public static String convertRipsToCadenzaProperties(String string) {
    return string.replaceAll("\\$(\\w+)", "\\$SYSTEM\\{$1\\}");
  }

  /**
   * Builds the vector attribute from the row's scales and the shared index element. The SRID and
   * bounding box are attached only when SDO metadata exists for the table's SHAPE column;
   * otherwise they stay unset.
   */
  private void addVectorGeometry(
      GeometryMetaDataObject geoMetaDO,
      GeometryIndexElem geometryIndexElement,
      GeometryType geometryType,
      SimpleGeometryType simpleGeometryType,
      boolean optional) {

    GeometryAttributeMetaData geometryMetaData =
        new GeometryAttributeMetaData(
            geoMetaDO.getGeometryId(),
            geoMetaDO.getGeometryName(),
            null, // toolboxIcon
            null, // legendIcon
            optional,
            true,
            false,
            geometryType,
            simpleGeometryType,
            geoMetaDO.getBaseScale(),
            geoMetaDO.getMinScale(),
            geoMetaDO.getMaxScale(),
            geometryIndexElement);

    SdoMetaData sdoMetaData =
        sdoMetaDictionary.getSdoMetaData(
            new QualifiedColumnName(
                new QualifiedTableName(geometryIndexElement.getGeometryTable()), "SHAPE"));

    if (sdoMetaData != null) {
      geometryMetaData.setSrid(sdoMetaData.getSrid());
      geometryMetaData.setBoundingBox(sdoMetaData.getBoundingBox());
    }

    featureType.addGeometryAttributeMetaData(geometryMetaData);
  }

  /**
   * Runs the raster metadata query for this geometry and folds every returned row into one
   * PyramidPlane. The planes then become a single raster attribute whose scale range covers all of
   * them.
   */
  private void addRasterGeometry(
      GeometryMetaDataObject geoMetaDO, GeometryIndexElem gd, boolean optional) {
    ResultSet rSet2 = null;
    Statement st2 = null;
    // The template is fetched before the try block and then replaced by the formatted query, so
    // the catch block logs the last statement actually built.
    String stStr2 = allStats.getStatement(RIPSSQLStatements.KEY_VALUE_SELECT_RASTER_METADATA);
    try {
      st2 = connection.createStatement();
      // get (all) metadata to the geometry
      stStr2 = MessageFormat.format(
          stStr2,
          new Integer(ffc),
          new Integer(oac),
          new Integer(geoMetaDO.getGeometryId()));
      logger.debug("Raster metadata query string: " + stStr2);
      rSet2 = st2.executeQuery(stStr2);
      // No rows means no attribute is added. The index element stored earlier stays in geomDescrs.
      if (!rSet2.next()) {
        logger.warn(
            "No metadata found to geometry \""
                + geoMetaDO.getGeometryName()
                + "\" in\""
                + featureType.getName()
                + "\".");
      } else {
        // fixed values for one raster object
        boolean color = true;
        // Starts from the geometry's own range and widens it with each plane. Example: geometry
        // 1000..50000 with planes 500..10000 and 10000..100000 gives 500..100000.
        double gMinScale = geoMetaDO.getMinScale();
        double gMaxScale = geoMetaDO.getMaxScale();
        Vector<PyramidPlane> planes = new Vector<PyramidPlane>(2);
        do {
          // fill containers with metadata
          int planeID = rSet2.getShort(2);
          double minScale = rSet2.getInt(3);
          double maxScale = rSet2.getInt(4);
          if (minScale < gMinScale) {
            gMinScale = minScale;
          }
          if (maxScale > gMaxScale) {
            gMaxScale = maxScale;
          }
          short redFact = rSet2.getShort(5);
          double tileSizeNorth = rSet2.getDouble(6);
          double tileSizeEast = rSet2.getDouble(7);

          // Only plane 0 sets the colour flag. If no plane 0 row is returned, the raster is
          // treated as colour.
          if (planeID == 0) {
            color = rSet2.getByte(8) != 0;
          }

          PyramidPlane pp = null;
          // If the plane rejects its reduction factor, it is rebuilt with factor 1 and its other
          // values kept. An IllegalArgumentException from the retry is not caught by the
          // SQLException handler and propagates.
          try {
            pp = new PyramidPlane(planeID, minScale, maxScale, redFact, tileSizeNorth, tileSizeEast);
          } catch (IllegalArgumentException iae) {
            logger.warn(iae.getMessage());
            pp =
                new PyramidPlane(planeID, minScale, maxScale, (short) 1, tileSizeNorth, tileSizeEast);
          }
          planes.addElement(pp);
        } while (rSet2.next()); // for each plane

        GeometryAttributeMetaData geomType =
            createRasterType(geoMetaDO, optional, color, gMinScale, gMaxScale, planes, gd);
        featureType.addGeometryAttributeMetaData(geomType);
      }
    } catch (SQLException e) {
      // SQL errors are logged and swallowed, so the feature type simply gets no raster attribute.
      DbUtilities.logSQLException("Cannot read RasterGeometry. Last SQLStatement: " + stStr2, e);
    } finally {
      // Closing the statement also closes its result set under JDBC. The connection belongs to the
      // caller and stays open.
      DbUtilities.close(st2);
    }
  }

  /**
   * Maps a Rips geometry type id to the internal geometry type: ids below 1000 are shape types,
   * 1001 is raster, anything else is none.
   */
  public static GeometryType getInternalGeometryDataType(int extType) {

    // Id 1000 is not below 1000, so it yields NONE unless it equals DB_RASTER_TYPE_ID; negative
    // ids go to the shape conversion.
    if (extType < 1000) {
      return ShapeConversion.getGeometryDataTypeFromShapeType(extType);
    } else if (extType == GeometryType.DB_RASTER_TYPE_ID) {
      return GeometryType.RASTER;
    } else {
      return GeometryType.NONE;
    }
  }

  /**
   * Chooses between a plain raster and a DEM raster from the base scale. Plain rasters use the
   * widened plane scale range, while DEM rasters use the row's min and max interval instead, plus
   * a DEM data type.
   */
  private static GeometryAttributeMetaData createRasterType(
      GeometryMetaDataObject geoMetaDO,
      boolean optional,
      boolean color,
      double gMinScale,
      double gMaxScale,
      Vector<PyramidPlane> planes,
      GeometryIndexElem gd) {
    int demType = 0;
    GeometryAttributeMetaData geomType = null;
    // The cast truncates, so a base scale of 5.7 selects DEM_5, while 25 or 0.5 takes the default
    // branch.
    switch ((int) geoMetaDO.getBaseScale()) {
      case 1:
        demType = RasterAttributeMetaData.DATATYPE_RASTER_DEM_1;
        break; // DEM_1
      case 5:
        demType = RasterAttributeMetaData.DATATYPE_RASTER_DEM_5;
        break; // DEM_5
      case 30:
        demType = RasterAttributeMetaData.DATATYPE_RASTER_DEM_30;
        break; // DEM_30
      case 50:
        demType = RasterAttributeMetaData.DATATYPE_RASTER_DEM_50;
        break; // DEM_50
      default:
        geomType =
            new RasterAttributeMetaData(
                geoMetaDO.getGeometryId(),
                geoMetaDO.getGeometryName(),
                null, // toolboxIcon
                null, // legendIcon
                optional,
                true, // mapTip
                geoMetaDO.getBaseScale(), // baseScale
                gMinScale,
                gMaxScale,
                color, // colorRaster
                planes,
                gd);
    }
    // base scale was 1, 5, 30 or 50
    if (geomType == null) {
      // Only the DEM cases reach this point with geomType still null; the default branch has
      // already built the plain raster.
      geomType =
          new RasterAttributeMetaData(
              geoMetaDO.getGeometryId(),
              geoMetaDO.getGeometryName(),
              null, // toolboxIcon
              null, // legendIcon
              optional,
              true, // mapTip
              geoMetaDO.getBaseScale(), // baseScale
              geoMetaDO.getMinInterval(),
              geoMetaDO.getMaxInterval(),
              color, // colorRaster
              planes,
              gd,
              demType);
    }
    // Never null, because exactly one of the two branches assigns geomType.
    return geomType;
  }
}
