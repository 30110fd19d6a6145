/*
 * Draws the geometry currently being edited as a temporary overlay on the map, and asks for a
 * repaint whenever the edit data or the vertex selection changes. On render, the geometry's type
 * visitor picks a painter. Point types get circles; lines and surfaces get line or surface
 * renderers, which draw each vertex through a shared strategy that marks selected vertices. The
 * constructor registers two listeners that stay attached until dispose removes them.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.rendering;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.gfx.render.layer.NullSupportingPointRenderingStrategy;
import de.gallanix.gis.gisterm.gfx.render.layer.line.LineGeometryRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.PointSignatureCircleRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.surface.SurfaceGeometryRenderer;
import de.gallanix.gis.gisterm.gfx.render.tmp.AbstractTemporaryRenderedGisObject;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.EditDataChangedEvent;
import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;
import de.gallanix.gis.gisterm.pro.mode.edit.IEditDataChangeListener;
import de.gallanix.gis.gisterm.pro.mode.edit.IEditGeometryTypeVisitor;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.MultiPointEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.MultiPolygonEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.MultiPolylineEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.PointEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.PolygonEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.PolylineEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.RectangleEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.popup.IEditSelectionModel;

import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.gcore.WorldBox;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;

public class EditObjectRenderer extends AbstractTemporaryRenderedGisObject {

  /**
   * One strategy instance is shared by the line and surface painters, so both draw vertices the
   * same way and read the same selection model.
   */
  private final EditSupportingPointRenderingStrategy supportingPointRenderStrategy;
  private final EditData data;
  private final IEditSelectionModel editSelectionModel;

  /**
   * Kept in a field so dispose can remove the same instance it registered.
   */
  private final IEditDataChangeListener changeListener = new IEditDataChangeListener() {
    @Override
    public void editDataChanged(EditDataChangedEvent event) {
      fireChangeEvent();
    }
  };

  /**
   * Any selection change triggers a repaint, because selected vertices look different from
   * unselected ones.
   */
  private final IChangeListener selectionChangeListener = new IChangeListener() {
    @Override
    public void stateChanged() {
      fireChangeEvent();
    }
  };

  /**
   * Only the edit data is checked for null; a null selection model fails when the strategy or the
   * listener registration uses it.
   */
  public EditObjectRenderer(EditData data, IEditSelectionModel editSelectionModel) {
    Ensure.ensureArgumentNotNull(data);
    this.data = data;
    this.editSelectionModel = editSelectionModel;
    this.supportingPointRenderStrategy = new EditSupportingPointRenderingStrategy(editSelectionModel);
    data.addEditDataChangeListener(changeListener);
    editSelectionModel.addChangeListener(selectionChangeListener);
  }

  /**
   * Reads the geometry fresh on each call, so a repaint always shows the current edit state.
   */
  @Override
  public void render(final IWorldGraphics worldGraphics) {
    final EditGeometry geometry = data.getEditGeometry();
    // Nothing is drawn until a geometry has been started.
    if (geometry == null) {
      return;
    }
    // Each visitor branch casts to the geometry class matching the visited type; the casts assume
    // getType always agrees with the concrete class of the geometry.
    geometry.getType().accept(new IEditGeometryTypeVisitor() {
      @Override
      public void visitPoint(EditGeometryType type) {
        final PointEditGeometry editGeometry = (PointEditGeometry) geometry;
        paintPointGeometry(worldGraphics, editGeometry.getAsGeometry());
      }

      @Override
      public void visitMultiPoint(EditGeometryType type) {
        final MultiPointEditGeometry editGeometry = (MultiPointEditGeometry) geometry;
        paintPointGeometry(worldGraphics, editGeometry.getAsGeometry());
      }

      @Override
      public void visitPolygon(EditGeometryType type) {
        final PolygonEditGeometry editGeometry = (PolygonEditGeometry) geometry;
        paintSurfaceGeometry(worldGraphics, editGeometry.getAsGeometry());
      }

      @Override
      public void visitRectangle(EditGeometryType type) {
        // A rectangle is kept as an envelope, so it is turned into a polygon and drawn like any
        // other surface.
        final RectangleEditGeometry editGeometry = (RectangleEditGeometry) geometry;
        paintEnvelopeGeometry(worldGraphics, editGeometry.getRectangle());
      }

      @Override
      public void visitLine(EditGeometryType type) {
        final PolylineEditGeometry editGeometry = (PolylineEditGeometry) geometry;
        paintLineGeometry(worldGraphics, editGeometry.getAsGeometry());
      }

      @Override
      public void visitMultiPolygon(EditGeometryType type) {
        final MultiPolygonEditGeometry editGeometry = (MultiPolygonEditGeometry) geometry;
        paintSurfaceGeometry(worldGraphics, editGeometry.getAsGeometry());
      }

      @Override
      public void visitMultiLine(EditGeometryType type) {
        final MultiPolylineEditGeometry editGeometry = (MultiPolylineEditGeometry) geometry;
        paintLineGeometry(worldGraphics, editGeometry.getAsGeometry());
      }
    });
  }

  /**
   * A new renderer is built on each paint. Only the style and vertex strategy are passed in, so it
   * holds no state between repaints.
   */
  private void paintLineGeometry(IWorldGraphics worldGraphics, Geometry lineString) {
    LineGeometryRenderer renderer = new LineGeometryRenderer(EditRenderingStyle.getLineProperties(),
        supportingPointRenderStrategy, null);
    renderer.paint(worldGraphics, lineString, false, false);
  }

  private void paintSurfaceGeometry(IWorldGraphics worldGraphics, Geometry polygon) {
    SurfaceGeometryRenderer renderer = new SurfaceGeometryRenderer(EditRenderingStyle.getSurfaceProperties(),
        worldGraphics.getRenderContext(), supportingPointRenderStrategy, null);
    renderer.paint(worldGraphics, polygon, false, false);
  }

  private void paintEnvelopeGeometry(IWorldGraphics worldGraphics, Envelope envelope) {
    // Goes through a world box to reuse the box-to-polygon conversion, yielding a closed
    // four-corner ring.
    Polygon polygon = WorldBoxUtilities.asGeometry(new WorldBox(envelope));
    paintSurfaceGeometry(worldGraphics, polygon);
  }

  private void paintPointGeometry(IWorldGraphics graphics, Geometry point) {
    // Points use the null vertex strategy, so no square markers are drawn over them; they appear
    // only as filled circles of fixed size 8.0.
    PointSignatureCircleRenderer renderer = new PointSignatureCircleRenderer(
        EditRenderingStyle.getRenderGraphicsContext(), 8.0, NullSupportingPointRenderingStrategy.getInstance());
    renderer.paint(graphics, point, false, false);
  }

  /**
   * Call when the renderer is dropped, so the edit data and the selection model no longer hold it
   * or trigger its repaints.
   */
  public void dispose() {
    data.removeEditDataChangeListener(changeListener);
    editSelectionModel.removeChangeListener(selectionChangeListener);
  }
}
