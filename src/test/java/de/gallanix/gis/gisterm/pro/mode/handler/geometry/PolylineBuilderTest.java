/*
 * Checks that PolylineBuilder adds no preview point when the screen position cannot be turned into
 * a world coordinate.
 */
package de.gallanix.gis.gisterm.pro.mode.handler.geometry;

import static org.junit.Assert.assertEquals;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.gfx.core.transformation.ITransformation;
import de.gallanix.gis.gisterm.pro.mode.coordinate.AbstractSingleScreenCoordinateTransformer;

import org.junit.Test;

public class PolylineBuilderTest {

  @Test
  public void mouseMoveWithoutWorldCoordinateKeepsThePreviewEmpty() {
    PolylineBuilder builder = new PolylineBuilder();
    // The transformer returns null for every screen point, and the transformation itself is passed
    // as null. The builder must then leave its world point list empty.
    builder.setTemporaryPoint(null, new AbstractSingleScreenCoordinateTransformer() {
      @Override
      public Point getWorldCoordinate(ITransformation transformation, java.awt.Point screenCoordinate) {
        return null;
      }
    }, new java.awt.Point(5, 5));
    assertEquals(0, builder.getWorldPoints().getPointCount());
  }
}
