package gis.spatialadapter.adapters.oraspatial;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.TopologyException;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.geometry.validation.IInvalidGeometryHandler;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gistermserver.abstraction.Attribute;
import gis.gistermserver.abstraction.Feature;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.IAttributeMetaData;
import gis.gistermserver.abstraction.SpatialAttribute;
import gis.spatialadapter.FeatureFactory;
import gis.spatialadapter.ObjectIDFactory;
import gis.spatialadapter.SpatialResultSet;
import gis.spatialadapter.adapters.jdbcrips.geometry.IGeometryAttributeMetaData;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;

import oracle.sql.TIMESTAMP;

/**
 * Builds a Feature from the current row of a SpatialResultSet, using the Oracle Spatial ID factory
 * and a geometry factory that holds the given invalid-geometry handler.
 */
public class OraSpatialFeatureFactory implements FeatureFactory {

  private static Logger logger = Logging.getLogger( OraSpatialFeatureFactory.class );

  // Factory that creates IFeatureId with the appropriate ID implementation
  protected ObjectIDFactory objIDFactory = new OraSpatialObjectIDFactory();

  private final OraSpatialGeometryFactory geometryFactory;

  public OraSpatialFeatureFactory( IInvalidGeometryHandler invalidGeometryHandler ) {
    this.geometryFactory = new OraSpatialGeometryFactory( invalidGeometryHandler );
  }

  @Override
  public Feature createFeature( SpatialResultSet resultSet, FeatureType featureType ) {
    // Zuerst werden die benoetigten MetaInformationen (GID-Spalte und
    // Geometrie-Spaltenname) vom FeatureType besorgt
    Enumeration<IAttributeMetaData> attributes = featureType.getAllAttributes();
    // Only geometry attribute 0 is used. The GID column comes from its source metadata, and the
    // geometry column name comes from the required COLUMNNAME app property.
    IGeometryAttributeMetaData geometryAttributeMetaData = featureType.getGeometryAttributeMetaData( ( short ) 0 );
    String gidColumn = geometryAttributeMetaData.getSourceMetaData().getObjectIDAttribute();
    String geomColumnName = ( String ) featureType.getSourceMetaData().getRequiredAppProperty(
        "COLUMNNAME" );

    // Das Feature anlegen; als IFeatureId wird der Wert der
    // GID-Spalte verwendet.
    try {
      // From here on, any SQLException or RuntimeException is logged and the method returns null
      // instead of a partial feature.
      Feature feature = new Feature( featureType, getObjectIDFactory().createObjectID( resultSet.getObject( gidColumn ), featureType ) );

      // Das GeometryAttribute setzen
      try {
        // SQL, topology and illegal-argument failures while reading the geometry leave the feature
        // without a geometry attribute, and the plain attributes are still read.
        Geometry geometry = getGeometry( resultSet, geomColumnName );
        // The geometry type is set on the metadata before the attribute is built from it.
        geometryAttributeMetaData.setGeometryType( JtsGeometryUtilities.getGeometryType( geometry ) );
        feature.addGeometryAttribute( new SpatialAttribute( geometryAttributeMetaData, geometry ) );
      }
      catch ( SQLException e ) {
        // A failed conversion is logged by the geometry factory; a query for attributes only has
        // no geometry column.
      }
      catch( TopologyException e ){
        logger.error( "Error getting geometry from ResultSet.", e );
      }
      catch( IllegalArgumentException e ){
        // A NULL geometry column ends here.
      }

      int attIndex = 0;

      // Attribute werden aus dem ResultSet gelesen, zu Attribute-Objekten
      // gemacht und zum Feature gefuegt.
      if ( attributes != null ) {
        while ( attributes.hasMoreElements() ) {
          IAttributeMetaData at = attributes.nextElement();
          // A column that cannot be read yields null and is left out, so one bad column does not
          // drop the whole feature.
          Attribute newAtt = createAttribute( resultSet, at );

          if ( newAtt != null ) {

            feature.addAttribute( newAtt );
          }

          attIndex++;
        } // while
      }

      return feature;
    }
    catch ( SQLException sqlEx ) {
      sqlEx.printStackTrace();
      logger.error( sqlEx );
    }
    catch ( RuntimeException re ) {
      logger.error( re );
    }

    return null;

  }

  /**
   * Hands the raw column value to the geometry factory, which accepts only STRUCT values.
   */
  protected Geometry getGeometry( ResultSet resultSet, String geomColumnName ) throws SQLException, OraSpatialException {

    Object geometryObject = resultSet.getObject( geomColumnName );
    return geometryFactory.createGeometry( geometryObject );
  }

  /**
   * Reads the column named after the attribute metadata and returns null if the read fails.
   */
  protected Attribute createAttribute( ResultSet rs, IAttributeMetaData aType ) {
    Attribute newAttribute = null;

    Object value = null;

    try {
      value = convertValue( rs.getObject( aType.getName() ) );
      newAttribute = new Attribute( aType, value );
    }
    catch ( SQLException sqlEx ) {
      // Hier wird der Fehler geloggt, aber nach oben hin keine Exception geworfen,
      // da es dort nicht gehandled werden kann.
      logger.error( "Error getting attribute from ResultSet.", sqlEx );
    }

    return newAttribute;

  } // createAttribute

  /**
   * Oracle TIMESTAMP values are converted with dateValue(). All other values, including null, pass
   * through unchanged.
   */
  private Object convertValue(Object object) throws SQLException {
    if( object instanceof TIMESTAMP) {
      return ((TIMESTAMP)object).dateValue();
    }
    return object;
  }

  @Override
  public ObjectIDFactory getObjectIDFactory() {

    return objIDFactory;
  }
}
