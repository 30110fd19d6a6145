/*
 * Shape handler whose fallback for polygons with inner rings but no outer ring always fails, so
 * such shapes are never rebuilt here.
 */
package de.gallanix.gis.gisterm.generalize;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.geometry.validation.IInvalidShapeGeometryHandler;
import de.gallanix.gis.gisterm.geometry.validation.InvalidGeometryException;

import java.util.List;

public class GeneralizedInvalidShapeGeometryHandler implements IInvalidShapeGeometryHandler {

  @Override
  public Geometry runNoOuterRingWithHolesFallBack(Polygon[] geometry, List<LinearRing> holes) throws
      InvalidGeometryException {
    // Both arguments are ignored and the exception is thrown for any input.
    throw new InvalidGeometryException("Illegal geometry: polygon without a outerring, but with innerrings."); //$NON-NLS-1$
  }
}
