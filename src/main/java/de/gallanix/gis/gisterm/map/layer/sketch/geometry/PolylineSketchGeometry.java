/*
 * Open multi-vertex sketch line held as a JTS line string. Translate and resize both take its
 * coordinate sequence, produce a new sequence, and wrap that sequence in a new BasicLineString
 * that replaces the field.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.geometry;

import com.vividsolutions.jts.geom.CoordinateSequence;
import com.vividsolutions.jts.geom.LineString;

import de.gallanix.gis.core.geometry.util.GeometryUtilities;
import de.gallanix.gis.gisterm.geometry.BasicLineString;
import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import gis.gisterm.gcore.WorldBox;

import net.gallanix.commons.core.util.Ensure;

public class PolylineSketchGeometry extends AbstractSketchGeometry {

  private LineString lineString;

  public PolylineSketchGeometry(LineString lineString) {
    Ensure.ensureArgumentNotNull(lineString);
    this.lineString = lineString;
  }

  public LineString getLineString() {
    return lineString;
  }

  @Override
  public void accept(ISketchGeometryVisitor visitor) {
    visitor.visitPolylineGeometry(this);
  }

  @Override
  public void translate(double x, double y) {
    // Unlike the other shapes, translation works on the raw coordinate sequence instead of the
    // geometry, and the line is rebuilt from the result.
    CoordinateSequence coordinateSequence = lineString.getCoordinateSequence();
    CoordinateSequence newCoordinateSequence = JtsGeometryUtilities.translate(coordinateSequence,
        x,
        y);
    lineString = new BasicLineString(newCoordinateSequence);
  }

  @Override
  public boolean isResizable() {
    return true;
  }

  @Override
  public void resize(IWorldBox newExtent) {
    CoordinateSequence coordinateSequence = lineString.getCoordinateSequence();
    // The source box is the current envelope of all vertices, read before the field is replaced.
    CoordinateSequence newCoordinateSequence = GeometryUtilities.transform(coordinateSequence,
        getExtent(),
        newExtent);
    lineString = new BasicLineString(newCoordinateSequence);
  }

  @Override
  public IWorldBox getExtent() {
    return new WorldBox(lineString.getEnvelopeInternal());
  }

}
