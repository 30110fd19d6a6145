/*
 * Converts a single AWT screen point to a JTS world Point by delegating to the given
 * transformation's retransform.
 */
package de.gallanix.gis.gisterm.pro.mode.handler;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.gfx.core.transformation.ITransformation;
import de.gallanix.gis.gisterm.pro.mode.coordinate.AbstractSingleScreenCoordinateTransformer;

public class DefaultScreenCoordinateTransformer extends AbstractSingleScreenCoordinateTransformer {

  @Override
  public Point getWorldCoordinate(
      ITransformation transformation,
      java.awt.Point point) {
    return transformation.retransform(point);
  }
}
