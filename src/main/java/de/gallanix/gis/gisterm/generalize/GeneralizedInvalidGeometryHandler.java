/*
 * Lenient geometry validator for generalized data. Only empty collections are rejected; any other
 * JTS validity error is logged at debug level and the geometry is returned unchanged so it can
 * still be painted. Its shape handler rejects polygons that have holes but no outer ring.
 */
package de.gallanix.gis.gisterm.generalize;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.operation.valid.IsValidOp;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.geometry.validation.IInvalidGeometryHandler;
import de.gallanix.gis.gisterm.geometry.validation.IInvalidShapeGeometryHandler;
import de.gallanix.gis.gisterm.geometry.validation.InvalidGeometryException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

public class GeneralizedInvalidGeometryHandler implements IInvalidGeometryHandler {

  private static final Logger logger = Logging.getLogger(GeneralizedInvalidGeometryHandler.class);

  /**
   * A single shape handler is created per instance and returned on every call.
   */
  final IInvalidShapeGeometryHandler invalidShapeGeometryHandler = new GeneralizedInvalidShapeGeometryHandler();

  @Override
  public IInvalidShapeGeometryHandler getInvalidShapeGeometryHandler() {
    return invalidShapeGeometryHandler;
  }

  @Override
  public Geometry validate(Geometry geometry) throws InvalidGeometryException {
    if(JtsGeometryUtilities.isEmptyCollection(geometry)) {
      throw new InvalidGeometryException("Illegal geometry: empty collection."); //$NON-NLS-1$
    }

    // The IsValidOp result only feeds the debug log and never changes what is returned.
    IsValidOp isValidOp = new IsValidOp(geometry);
    if(!isValidOp.isValid()) {
      logger.debug("Illegal geometry: but painted; " + isValidOp.getValidationError()); //$NON-NLS-1$
    }

    return geometry;
  }

}
