/*
 * Builds the MetaDataManager for an Oracle Spatial connection in five steps, each reporting one
 * unit to the monitor. The steps are: database meta info, the SQL statements from the translator,
 * the feature schema read by a reader from OracleSpatialMetaDataFeatureSchemaReaderFactory, a
 * unique-column dictionary built from that schema, and a check of the coordinate system text. The
 * helpers count themes with a single-value query and copy an SDO bounding box and SRID into a
 * feature type's source metadata.
 */
package gis.spatialadapter.adapters.oraspatial;

import de.gallanix.gis.sdo.SdoSrstextFormatErrorUtilities;
import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.table.QualifiedColumnName;

import gis.gistermserver.ICancellableTray;
import gis.gistermserver.abstraction.FeatureSchema;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.GisSystemInterface;
import gis.gistermserver.abstraction.ThemeIndexElem;
import gis.spatialadapter.SpatialConnection;
import gis.spatialadapter.adapters.oraspatial.meta.IOracleSpatialMetaDataFeatureSchemaReader;
import gis.spatialadapter.adapters.oraspatial.meta.OracleSpatialMetaDataFeatureSchemaReaderFactory;
import gis.spatialadapter.adapters.oraspatial.meta.SdoMetaData;
import gis.spatialadapter.adapters.oraspatial.meta.SdoMetaDataDictionary;
import gis.spatialadapter.adapters.oraspatial.meta.SdoMetaDataDictionaryBuilder;
import gis.spatialadapter.adapters.oraspatial.meta.UniqueColumnDictionary;
import gis.spatialadapter.adapters.oraspatial.meta.UniqueColumnDictionaryBuilder;
import gis.spatialadapter.management.AbstractMetaDataQueryLogic;
import gis.spatialadapter.management.DatabaseMetaInfo;
import gis.spatialadapter.management.MetaDataManager;
import gis.spatialadapter.management.QueryException;
import gis.spatialadapter.management.QueryTranslator;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.util.Ensure;

public class OraSpatialMetaDataQueryLogic extends AbstractMetaDataQueryLogic {
  private static final long serialVersionUID = 1L;

  private static final Logger logger = Logging.getLogger( OraSpatialMetaDataQueryLogic.class );

  /**
   * Holds the statements cast from the last translator given to getMetaDataManager; it is null
   * before the first call.
   */
  private OraSpatialSQLStatements statements;

  private final OraSpatialGeometryColumnDictionaryReader geomColumnsReader;

  public OraSpatialMetaDataQueryLogic( OraSpatialGeometryColumnDictionaryReader geomColumnsReader ) {
    this.geomColumnsReader = geomColumnsReader;
  }

  @Override
  public MetaDataManager getMetaDataManager( SpatialConnection spatialConnection, IProgressMonitor monitor, ICancellableTray queryCancler, GisSystemInterface gisSystem, QueryTranslator queryTranslator ) throws QueryException {

    try {
      // The total of 5 matches the five worked(1) calls below, so the monitor completes only when
      // every step has run.
      monitor.beginTask( "Lese Oracle Spatial Themen", 5 ); //$NON-NLS-1$

      monitor.subTask( "Lese Datenbank Meta-Informationen" ); //$NON-NLS-1$
      DatabaseMetaInfo databaseMetaInfo = spatialConnection.getDatabaseMetaInfo();
      monitor.worked( 1 );

      // The cast requires the translator to supply OraSpatialSQLStatements; any other type ends in
      // a ClassCastException that is not caught here.
      statements = ( OraSpatialSQLStatements ) queryTranslator.getSQLStatements();
      monitor.worked( 1 );

      // The schema has to exist before the unique-column dictionary, which is built from it.
      FeatureSchema featureSchema = readSchema( spatialConnection, gisSystem, monitor, queryCancler );
      monitor.worked( 1 );

      UniqueColumnDictionary uniqueColumnsDictionary = initUniqueColumnsDictionary( monitor, featureSchema );
      monitor.worked( 1 );

      // Checks the stored srstext for SRID 31467 over the same connection. An invalid result is
      // only logged, and the result is stored on the schema either way.
      boolean isSrsTextValid = SdoSrstextFormatErrorUtilities.isSrstextValid( spatialConnection, 31467 );
      if( !isSrsTextValid ) {
        logger.info( "wktext for for srid 31467 is not valid, please generate the coordinate reference system in your database with nls_numeric_characters='.,'" );
      }
      featureSchema.setSrsTextValid( isSrsTextValid );
      
      monitor.worked( 1 );

      return new MetaDataManager( databaseMetaInfo, featureSchema, queryTranslator, uniqueColumnsDictionary );
    }
    catch ( SQLException sqle ) {
      // Only SQLException is wrapped here; a QueryException from readSchema passes through
      // unchanged.
      throw new QueryException( sqle );
    }
  }

  /**
   * Reads the schema through the reader that the factory creates for this connection, then asks
   * the database whether generalized loading is available and stores the answer on the schema. An
   * SQLException from that probe becomes a QueryException.
   */
  private final FeatureSchema readSchema( Connection connection, GisSystemInterface gisSystem, IProgressMonitor monitor, ICancellableTray queryCancler ) throws QueryException {
    // The SpatialConnection is used here as a plain Connection; a null connection fails before the
    // factory is built.
    Ensure.ensureNotNull( connection );

    OracleSpatialMetaDataFeatureSchemaReaderFactory factory = new OracleSpatialMetaDataFeatureSchemaReaderFactory( connection, gisSystem, geomColumnsReader );
    IOracleSpatialMetaDataFeatureSchemaReader reader = factory.createReader();

    OraSpatialFeatureSchema featureSchema = reader.readFeatureSchema( monitor, queryCancler );
    
    try {
      featureSchema.setGeneralizedLoadPossible( OraSpatialExtensionUtilities.isGeneralizedLoadAvailable( connection ) );
    }
    catch( SQLException e ) {
      throw new QueryException( e );
    }
    return featureSchema;
  }

  /**
   * Reports a subtask name and builds the SDO metadata dictionary for the connection; an
   * SQLException is wrapped in QueryException.
   */
  protected SdoMetaDataDictionary initSdoMetaDataDictionary( Connection connection, IProgressMonitor monitor ) throws QueryException {
    monitor.subTask( "Lese Oracle Spatial Metadaten" );

    SdoMetaDataDictionaryBuilder sdoMetaDictionaryBuilder = new SdoMetaDataDictionaryBuilder();
    try {
      return sdoMetaDictionaryBuilder.createSdoMetaDataDictionary( connection );
    }
    catch ( SQLException e ) {
      throw new QueryException( e );
    }
  }

  private UniqueColumnDictionary initUniqueColumnsDictionary( IProgressMonitor monitor, FeatureSchema featureSchema ) {
    monitor.subTask( "Suche Schl\u00fcsselspalten" ); //$NON-NLS-1$

    UniqueColumnDictionaryBuilder uniqueColumnDictionary = new UniqueColumnDictionaryBuilder();
    return uniqueColumnDictionary.initDictionary( featureSchema );
  }

  /**
   * Runs the SQL from statements.getStatement(5000) and reads the first column of the first row as
   * the theme count; an empty result gives 0. It uses the statements argument, not the field.
   */
  public int getThemeCount( Connection con, OraSpatialSQLStatements statements ) throws OraSpatialQueryException {
    int number = 0;
    String statementString = statements.getStatement( 5000 );
    Statement statement = null;
    ResultSet resultSet = null;
    try {
      statement = con.createStatement();
      resultSet = statement.executeQuery( statementString );
      if ( resultSet.next() ) {
        number = resultSet.getInt( 1 );
      }
      else {
        number = 0;
      }

    }
    catch ( SQLException e ) {
      // An SQLException from creating, executing or reading becomes an OraSpatialQueryException;
      // the finally block still closes the result set and the statement, either of which may be
      // null at that point.
      throw new OraSpatialQueryException( "Cannot determine theme count.", e ); //$NON-NLS-1$
    }
    finally {
      DbUtilities.close( resultSet );
      DbUtilities.close( statement );
    }
    return number;
  }

  /**
   * Looks up SDO metadata by owner, table and column. If none is found it only logs and leaves the
   * feature type unchanged; otherwise it stores the bounding box and SRID as app properties.
   */
  public static void addSdoMetaData( SdoMetaDataDictionary sdoMetaDataDictionary, String ownerName, String tableName, String columnName, FeatureType featureType ) {
    SdoMetaData sdoMetaData = sdoMetaDataDictionary.getSdoMetaData( new QualifiedColumnName( ownerName, tableName, columnName ) );
    if( sdoMetaData == null ) {
      logger.warn( "No Oracle Spatial MetaData found for owner: " + ownerName + " table: " + tableName + " column: " + columnName );
      return;
    }
    ThemeIndexElem themeIdxElem = featureType.getSourceMetaData();
    if( themeIdxElem == null ) {
      // When the source metadata is missing, a ThemeIndexElem with all four arguments null is
      // created and attached at once, so the properties below have a holder.
      themeIdxElem = new ThemeIndexElem( null, null, null, null );
      featureType.setSourceMetaData( themeIdxElem );
    }

    themeIdxElem.setAppProperty( "BOUNDINGBOX_META", sdoMetaData.getBoundingBox() );
    // Der SRID wird als Integer-Objekt in "ThemeIndexElem" transportiert
    themeIdxElem.setAppProperty( "SRID", new Integer( sdoMetaData.getSrid() ) );
  }

}
