/*
 * Paints the geometry currently held in EditData and uses a visitor on the geometry's edit type to
 * pick the painter. Points and multipoints become circle signatures of size 8.0 that use the null
 * supporting-point strategy. Lines, multilines, polygons and multipolygons go through line or
 * surface renderers in the edit rendering style, which mark supporting points through a strategy
 * that reads a selection model built over the same data. Rectangles are first turned into a
 * polygon and then painted as surfaces. A new geometry renderer is created on each paint call, and
 * nothing is drawn while there is no edit geometry.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.rendering;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.gfx.display.WorldRenderContext;
import de.gallanix.gis.gisterm.gfx.render.layer.ILayerRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.NullSupportingPointRenderingStrategy;
import de.gallanix.gis.gisterm.gfx.render.layer.line.LineGeometryRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.PointSignatureCircleRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.surface.SurfaceGeometryRenderer;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;
import de.gallanix.gis.gisterm.pro.mode.edit.IEditGeometryTypeVisitor;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.MultiPointEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.MultiPolygonEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.MultiPolylineEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.PointEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.PolygonEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.PolylineEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.RectangleEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.model.EditSelectionModel;

import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.gcore.WorldBox;

import net.gallanix.commons.core.util.Ensure;

public class EditLayerRenderer implements ILayerRenderer {

  /**
   * Line and surface painting use it for supporting points, selected against the data's own
   * selection model.
   */
  private final EditSupportingPointRenderingStrategy supportingPointRenderingStrategy;

  private final EditData data;

  public EditLayerRenderer(EditData data) {
    Ensure.ensureArgumentNotNull(data);
    this.data = data;
    // Created once for each renderer, so line and surface painting share one selection model over
    // this data across all paint calls.
    supportingPointRenderingStrategy = new EditSupportingPointRenderingStrategy(new EditSelectionModel(data));
  }

  @Override
  public void paint(IWorldGraphics worldGraphics) {
    // Pairs the graphics with their render context, because the surface renderer needs that
    // context while the other painters take only the graphics.
    final WorldRenderContext renderContext = new WorldRenderContext(worldGraphics, worldGraphics.getRenderContext());
    final EditGeometry geometry = data.getEditGeometry();
    // With no geometry being edited the layer stays empty, so painting stops before the visitor is
    // built.
    if (geometry == null) {
      return;
    }
    // Each visit casts the geometry to the edit-geometry class for its type, so the type returned
    // by getType must match the geometry's actual class.
    geometry.getType().accept(new IEditGeometryTypeVisitor() {
      @Override
      public void visitPoint(EditGeometryType type) {
        PointEditGeometry editGeometry = (PointEditGeometry) geometry;
        paintPointGeometry(renderContext.getWorldGraphics(), editGeometry.getPoint());
      }

      @Override
      public void visitMultiPoint(EditGeometryType type) {
        MultiPointEditGeometry editGeometry = (MultiPointEditGeometry) geometry;
        paintPointGeometry(renderContext.getWorldGraphics(), editGeometry.getMultiPoint());
      }

      @Override
      public void visitPolygon(EditGeometryType type) {
        PolygonEditGeometry editGeometry = (PolygonEditGeometry) geometry;
        paintSurfaceGeometry(renderContext, editGeometry.getPolygon());
      }

      @Override
      public void visitRectangle(EditGeometryType type) {
        RectangleEditGeometry editGeometry = (RectangleEditGeometry) geometry;
        // The rectangle is held as an Envelope, so paintEnvelopeGeometry converts it before it is
        // painted as a surface.
        paintEnvelopeGeometry(renderContext, editGeometry.getRectangle());
      }

      @Override
      public void visitLine(EditGeometryType type) {
        PolylineEditGeometry editGeometry = (PolylineEditGeometry) geometry;
        paintLineGeometry(renderContext.getWorldGraphics(), editGeometry.getLineString());
      }

      @Override
      public void visitMultiPolygon(EditGeometryType type) {
        MultiPolygonEditGeometry editGeometry = (MultiPolygonEditGeometry) geometry;
        paintSurfaceGeometry(renderContext, editGeometry.getMultiPolygon());
      }

      @Override
      public void visitMultiLine(EditGeometryType type) {
        MultiPolylineEditGeometry editGeometry = (MultiPolylineEditGeometry) geometry;
        paintLineGeometry(renderContext.getWorldGraphics(), editGeometry.getMultiLineString());
      }
    });
  }

  private void paintLineGeometry(IWorldGraphics graphics, Geometry lineString) {
    LineGeometryRenderer renderer = new LineGeometryRenderer(
        EditRenderingStyle.getLineProperties(),
        supportingPointRenderingStrategy,
        null);
    renderer.paint(graphics, lineString, false, false);
  }

  /**
   * Uses the surface style and the inner render context together with the selection-aware
   * supporting-point strategy, and serves polygons, multipolygons and rectangles.
   */
  private void paintSurfaceGeometry(WorldRenderContext renderContext, Geometry polygon) {
    final SurfaceGeometryRenderer renderer = new SurfaceGeometryRenderer(
        EditRenderingStyle.getSurfaceProperties(),
        renderContext.getRenderContext(),
        supportingPointRenderingStrategy,
        null);
    renderer.paint(renderContext.getWorldGraphics(), polygon, false, false);
  }

  private void paintEnvelopeGeometry(WorldRenderContext renderContext, Envelope envelope) {
    // Wraps the envelope in a WorldBox so that WorldBoxUtilities can turn it into a rectangular
    // Polygon, which is then painted like any other surface.
    final Polygon polygon = WorldBoxUtilities.asGeometry(new WorldBox(envelope));
    paintSurfaceGeometry(renderContext, polygon);
  }

  private void paintPointGeometry(final IWorldGraphics graphics, Geometry point) {
    // Draws with a fixed signature size of 8.0 in the edit style, and passes the shared null
    // supporting-point strategy rather than the selection-aware one used for lines and surfaces.
    PointSignatureCircleRenderer renderer = new PointSignatureCircleRenderer(
        EditRenderingStyle.getRenderGraphicsContext(),
        8.0,
        NullSupportingPointRenderingStrategy.getInstance());
    renderer.paint(graphics, point, false, false);
  }
}
