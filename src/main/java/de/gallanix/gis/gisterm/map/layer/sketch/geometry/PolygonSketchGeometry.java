/*
 * Sketch polygon wrapping a JTS polygon, which translate and resize replace with a newly built
 * one. Resize rebuilds the shell and every hole from transformed coordinate sequences, all against
 * the same old extent, so the holes follow the shell.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.geometry;

import com.vividsolutions.jts.geom.CoordinateSequence;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.core.geometry.util.GeometryUtilities;
import de.gallanix.gis.gisterm.geometry.BasicLinearRing;
import de.gallanix.gis.gisterm.geometry.BasicPolygon;
import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import gis.gisterm.gcore.WorldBox;

import net.gallanix.commons.core.util.Ensure;

public class PolygonSketchGeometry extends AbstractSketchGeometry {

  private Polygon polygon;

  public PolygonSketchGeometry(Polygon polygon) {
    Ensure.ensureArgumentNotNull(polygon);
    this.polygon = polygon;
  }

  public Polygon getPolygon() {
    return polygon;
  }

  @Override
  public void accept(ISketchGeometryVisitor visitor) {
    visitor.visitPolygonGeometry(this);
  }

  /**
   * Swaps in another polygon; later extent, translate and resize calls work on it.
   */
  public void setPolygon(Polygon polygon) {
    this.polygon = polygon;
  }

  @Override
  public void translate(double x, double y) {
    polygon = JtsGeometryUtilities.translate(polygon, x, y);
  }

  @Override
  public boolean isResizable() {
    return true;
  }

  @Override
  public void resize(IWorldBox newExtent) {
    // The source box is the envelope of the whole polygon, and it is used for the shell and for
    // each hole alike.
    CoordinateSequence coordinateSequence = polygon.getExteriorRing().getCoordinateSequence();
    CoordinateSequence newCoordinateSequence = GeometryUtilities.transform(coordinateSequence,
        getExtent(),
        newExtent);
    // Sized from the hole count; with no holes the array is empty and the result is a shell-only
    // polygon.
    LinearRing[] innerRings = new LinearRing[polygon.getNumInteriorRing()];
    for (int i = 0; i < innerRings.length; i++) {
      CoordinateSequence innerCoordinateSequence = polygon.getInteriorRingN(i)
          .getCoordinateSequence();
      // getExtent is read again on each pass but still sees the old polygon, because the field is
      // reassigned only after the loop; moving that assignment earlier would change the source box
      // for the holes.
      CoordinateSequence newInnerCoordinateSequence = GeometryUtilities.transform(
          innerCoordinateSequence,
          getExtent(),
          newExtent);
      innerRings[i] = new BasicLinearRing(newInnerCoordinateSequence);
    }
    polygon = new BasicPolygon(new BasicLinearRing(newCoordinateSequence), innerRings);
  }

  @Override
  public IWorldBox getExtent() {
    return new WorldBox(polygon.getEnvelopeInternal());
  }

}
