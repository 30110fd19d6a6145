/*
 * Converts a JTS line string into a screen polyline. It extracts the x and y coordinate arrays and
 * passes them, with the stored transformation, to DisplayModeUtilities.createScreenPolyline.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.state;

import com.vividsolutions.jts.geom.LineString;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.gfx.core.transformation.ITransformation;
import de.gallanix.gis.gisterm.pro.mode.DisplayModeUtilities;

import gis.gisterm.gcore.Polyline;

import net.gallanix.commons.core.util.ITransformer;

public final class LineStringToPolylineTransformer implements ITransformer<LineString, Polyline> {

  /**
   * Maps world coordinates to the screen and is fixed for the transformer's lifetime.
   */
  private final ITransformation transformation;

  public LineStringToPolylineTransformer(ITransformation transformation) {
    this.transformation = transformation;
  }

  @Override
  public Polyline transform(LineString input) {
    return DisplayModeUtilities.createScreenPolyline(JtsGeometryUtilities.getXs(input), JtsGeometryUtilities.getYs(input), transformation);
  }
}
