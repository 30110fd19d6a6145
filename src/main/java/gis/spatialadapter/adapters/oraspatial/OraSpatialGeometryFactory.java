/*
 * Converts between Oracle SDO geometries and JTS geometries. Reading takes a STRUCT, turns it into
 * an SDO geometry through SdoUtilities and passes it, together with the invalid-geometry handler,
 * to JtsSdoGeometryConverter. Writing converts a JTS geometry into a JGeometry and stores it as a
 * database object over the given connection. Conversion errors are logged and rethrown as
 * OraSpatialException when reading, or as SQLException when writing.
 */
package gis.spatialadapter.adapters.oraspatial;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.geometry.validation.IInvalidGeometryHandler;
import de.gallanix.gis.sdo.GeometryConversionException;
import de.gallanix.gis.sdo.JtsSdoGeometryConverter;
import de.gallanix.gis.sdo.SdoUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.shared.shapefile.ArcShapeException;
import gis.spatialadapter.IGeometryFactory;

import java.sql.Connection;
import java.sql.SQLException;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.util.Ensure;

import oracle.spatial.geometry.JGeometry;
import oracle.sql.STRUCT;

public class OraSpatialGeometryFactory implements IGeometryFactory {

  private static final Logger logger = Logging.getLogger( OraSpatialGeometryFactory.class );

  private final IInvalidGeometryHandler invalidGeometryHandler;

  public OraSpatialGeometryFactory( IInvalidGeometryHandler invalidGeometryHandler ) {
    // The handler is required because every read passes it to the converter.
    Ensure.ensureArgumentNotNull( invalidGeometryHandler );
    this.invalidGeometryHandler = invalidGeometryHandler;
  }

  public Geometry createGeometry( Object sqlObj ) throws OraSpatialException {
    // This overload passes a null bounding box, which the conversion below does not use anyway.
    return createGeometry( sqlObj, null );
  }


  @Override
  public Geometry createGeometry( Object object, Envelope bbox ) throws OraSpatialException {

    // A null column value is rejected here, before the type check.
    Ensure.ensureArgumentNotNull( object );

    // Only STRUCT values are accepted; any other type is logged with its class name and rejected
    // with UnreachableCodeReachedException instead of OraSpatialException.
    if ( !( object instanceof STRUCT ) ) {
      logger.warn( "createGeometry expects input of type: 'STRUCT', but has got:" + object.getClass().getName() );
      throw new UnreachableCodeReachedException( "Wrong Type for sqlObj" );
    }

    try {
      return JtsSdoGeometryConverter.createGeometry( invalidGeometryHandler, SdoUtilities.getGeometry( ( STRUCT ) object ) );
    }
    catch ( SQLException e ) {
      logger.error( "Error converting geometry:" + e.getMessage() );
      throw new OraSpatialException( "Error converting geometry:" + e.getMessage(), e );
    }
    catch ( GeometryConversionException e ) {
      logger.error( "Error converting geometry:" + e.getMessage() );
      throw new OraSpatialException( "Error converting geometry:" + e.getMessage(), e );
    }
  }

  @Override
  public Object geometryToNative( Connection connection, Geometry geom ) throws SQLException {
    JGeometry geometry;
    try {
      geometry = JtsSdoGeometryConverter.createJGeometry( geom );
      // JGeometry.store builds the database object on the connection, so a live connection is
      // needed. An ArcShapeException from the JTS conversion becomes an SQLException that carries
      // only a message, while the cause goes to the log.
      return JGeometry.store( geometry, connection );
    }
    catch ( ArcShapeException e ) {
      String message = "Fehler bei Geometriekonvetierung";
      logger.error( "Fehler bei Geometriekonvetierung", e );
      throw new SQLException( "Fehler bei Geometriekonvetierung" );
    }
  }
}
