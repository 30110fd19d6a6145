/*
 * Decides how the vertices of an edited line or surface are drawn. Geometry renderers hand over
 * each coordinate sequence, and every coordinate is drawn as a small square. The selection model
 * is asked per coordinate, so selected vertices can be drawn differently.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.rendering;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.CoordinateSequence;

import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.gfx.render.layer.ISupportingPointRenderingStrategy;
import de.gallanix.gis.gisterm.gfx.render.layer.NullSupportingPointRenderingStrategy;
import de.gallanix.gis.gisterm.gfx.render.layer.geometry.IGeometryRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.PointSignatureSquareRenderer;
import de.gallanix.gis.gisterm.pro.mode.edit.popup.IEditSelectionModel;

import gis.gisterm.gcore.GraphicsContext;
import gis.gisterm.gcore.IWorldGraphics;

import java.awt.Color;

public class EditSupportingPointRenderingStrategy implements ISupportingPointRenderingStrategy {

  /**
   * One square renderer of size 5.0 is shared by all instances; its null vertex strategy keeps the
   * squares from drawing markers of their own.
   */
  private static final IGeometryRenderer RENDERER = new PointSignatureSquareRenderer(
      EditRenderingStyle.getRenderGraphicsContext(), 5.0,
      NullSupportingPointRenderingStrategy.getInstance(), GraphicsContext.getSelectionColor());

  private final IGeometryRenderer renderer;
  private final IEditSelectionModel model;

  public EditSupportingPointRenderingStrategy(IEditSelectionModel model) {
    // Uses the shared default renderer; the other constructor lets a caller supply another
    // renderer.
    this(RENDERER, model);
  }

  public EditSupportingPointRenderingStrategy(IGeometryRenderer renderer, IEditSelectionModel model) {
    this.renderer = renderer;
    this.model = model;
  }

  @Override
  public void paintSupportingPoints(IWorldGraphics graphics, CoordinateSequence coordinates, Color borderColor) {
    // Walks the whole sequence, so in a closed ring the start coordinate, which is repeated at the
    // end, is painted twice at the same spot.
    for (Coordinate coordinate : coordinates.toCoordinateArray()) {
      paint(graphics, coordinate);
    }
  }

  private void paint(IWorldGraphics graphics, Coordinate coordinate) {
    // Selection is looked up by coordinate value, so what counts as a match is left to the model.
    final boolean selected = model.isSelected(coordinate);
    // The selected flag goes straight to the renderer, which was built with the selection color,
    // so chosen vertices stand out.
    renderer.paint(graphics, new BasicPoint(coordinate.x, coordinate.y), selected, false);
  }
}
