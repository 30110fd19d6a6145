/*
 * Draws each measurement object of the list, choosing the style by kind through a visitor. A
 * length is painted as a wide translucent white line under a thinner coloured line, and its
 * formatted length is labelled at the last vertex. An area is painted as a tinted polygon with a
 * border, labelled with its formatted area at the polygon point closest to its centroid. Label
 * text comes from MeasurementUtilities using the render context's reference system, and every
 * label uses one font on a light background.
 */
package de.gallanix.gis.gisterm.pro.mode.measure.layer;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.operation.distance.DistanceOp;

import de.gallanix.cadenza.core.util.position.Anchor;
import de.gallanix.gis.core.gisgraphics.GisGraphicsObjectList;
import de.gallanix.gis.core.gisgraphics.IGisGraphicsObject;
import de.gallanix.gis.core.offset.WorldOffset;
import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.geometry.BasicPolygon;
import de.gallanix.gis.gisterm.gfx.render.layer.NullSupportingPointRenderingStrategy;
import de.gallanix.gis.gisterm.gfx.render.layer.label.DefaultRenderingHandler;
import de.gallanix.gis.gisterm.gfx.render.layer.label.IFeatureLabelRenderingHandler;
import de.gallanix.gis.gisterm.gfx.render.layer.label.LabelRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.label.NullFeatureLabelRotationAngleProvider;
import de.gallanix.gis.gisterm.gfx.render.layer.line.LineGeometryRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.surface.SurfaceGeometryRenderer;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.LineSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.SurfaceSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.render.AbstractGraphicsObjectListLayerRenderer;
import de.gallanix.gis.gisterm.pro.mode.measure.data.MeasurementUtilities;

import gis.gisterm.gcore.GraphicsConstants;
import gis.gisterm.gcore.IWorldGraphics;

import java.awt.Color;
import java.awt.Font;

public class MeasurementLayerRenderer extends AbstractGraphicsObjectListLayerRenderer {

  /**
   * Alpha 70 of 255, about 27 percent opaque, so the map under an area stays visible.
   */
  private static final Color FILL_SHADING = new Color(0, 0, 204, 70);
  private static final Color FOREGROUND_COLOR = new Color(51, 0, 153);
  /**
   * Alpha 110 for the line halo; the label background below uses 190, so labels cover more of the
   * map than the halo does.
   */
  private static final Color BACKGROUND_SHADING = new Color(255, 255, 255, 110);
  private static final Color LABEL_BACKGROUND_SHADING = new Color(255, 255, 255, 190);

  /**
   * Built once and shared by all renderer instances; the colour constants must be declared above
   * because static initialisers run in textual order and would otherwise read null.
   */
  private static final SurfaceSketchGraphicsProperties POLYGON_GRAPHICS_PROPERTIES =
      createPolygonGraphicsProperties();
  private static final LineSketchGraphicsProperties BACKGROUND_LINE_GRAPHICS_PROPERTIES =
      createBackgroundLineGraphicsProperties();
  private static final LineSketchGraphicsProperties FOREGROUND_LINE_GRAPHICS_PROPERTIES =
      createForegroundLineGraphicsProperties();

  private static LineSketchGraphicsProperties createForegroundLineGraphicsProperties() {
    LineSketchGraphicsProperties result = new LineSketchGraphicsProperties();
    result.setForegroundColor(FOREGROUND_COLOR);
    return result;
  }

  private static LineSketchGraphicsProperties createBackgroundLineGraphicsProperties() {
    LineSketchGraphicsProperties result = new LineSketchGraphicsProperties();
    // Width 3 for the halo, while the foreground properties keep the default width.
    result.setLineWidth(3);
    result.setForegroundColor(BACKGROUND_SHADING);
    return result;
  }

  private static SurfaceSketchGraphicsProperties createPolygonGraphicsProperties() {
    SurfaceSketchGraphicsProperties result = new SurfaceSketchGraphicsProperties();
    result.setBorderColor(FOREGROUND_COLOR);
    result.setForegroundColor(FILL_SHADING);
    return result;
  }

  public MeasurementLayerRenderer(GisGraphicsObjectList sketchObjectList) {
    super(sketchObjectList);
  }

  @Override
  protected void render(final IWorldGraphics worldGraphics, IGisGraphicsObject graphicsObject) {
    // The cast assumes the list holds only measurement objects.
    AbstractMeasurementGraphicsObject measurementGraphicsObject =
        (AbstractMeasurementGraphicsObject) graphicsObject;
    measurementGraphicsObject.accept(new IMeasurementGraphicsObjectVisitor() {

      @Override
      public void visitLengthMeasurementGraphicsObject(LengthMeasurementGraphicsObject visitedObject) {
        renderPolylineMeasurementObject(worldGraphics, visitedObject.getLineString());
      }

      @Override
      public void visitAreaMeasurementGraphicsObject(AreaMeasurementGraphicsObject visitedObject) {
        // The ring is wrapped as a BasicPolygon so it can be filled and its centroid and area
        // computed.
        renderPolygonMeasurementObject(
            worldGraphics,
            new BasicPolygon(visitedObject.getLinearRing()));
      }
    });
  }

  private void renderPolylineMeasurementObject(
      IWorldGraphics worldGraphics,
      LineString lineString) {

    // The halo is painted first so the foreground line lands on top of it.
    LineGeometryRenderer backgroundLineRenderer = new LineGeometryRenderer(
        BACKGROUND_LINE_GRAPHICS_PROPERTIES,
        NullSupportingPointRenderingStrategy.getInstance(),
        null);
    backgroundLineRenderer.paint(worldGraphics, lineString, false, false);

    LineGeometryRenderer foregroundLineRenderer = new LineGeometryRenderer(
        FOREGROUND_LINE_GRAPHICS_PROPERTIES,
        NullSupportingPointRenderingStrategy.getInstance(),
        null);
    foregroundLineRenderer.paint(worldGraphics, lineString, false, false);

    // For a line with n points the index is n - 1, so four vertices put the label at index 3, the
    // end of the line.
    Coordinate lastCoordinate = lineString.getCoordinateN(lineString.getNumPoints() - 1);
    Srs srs = worldGraphics.getRenderContext().getSrs();
    String value = MeasurementUtilities.getLengthDisplayValue(
        lineString,
        srs);
    drawLabel(worldGraphics, lastCoordinate, value);
  }

  private void renderPolygonMeasurementObject(
      IWorldGraphics worldGraphics,
      Polygon polygon) {
    SurfaceGeometryRenderer renderer = new SurfaceGeometryRenderer(POLYGON_GRAPHICS_PROPERTIES,
        worldGraphics.getRenderContext(), NullSupportingPointRenderingStrategy.getInstance(), null);
    renderer.paint(worldGraphics, polygon, false, false);
    Point centroid = polygon.getCentroid();
    // Element 0 lies on the centroid and element 1 on the polygon. A centroid inside the polygon
    // has distance zero, so element 1 is the centroid itself; for a U-shaped area whose centroid
    // falls in the gap, it is the nearest boundary point, which keeps the label on the shape.
    Coordinate[] coordinates = DistanceOp.closestPoints(centroid, polygon);
    String value = MeasurementUtilities.getAreaDisplayValue(
        polygon,
        worldGraphics.getRenderContext().getSrs());
    drawLabel(worldGraphics, coordinates[1], value);
  }

  private static void drawLabel(IWorldGraphics worldGraphics, Coordinate coordinate, String text) {
    // No rotation, and the south-west anchor puts the point at the label's lower-left corner.
    final LabelRenderer labelRenderer = new LabelRenderer(
        worldGraphics,
        false,
        new Font[] { GraphicsConstants.DEFAULT_FONT },
        0,
        Anchor.SOUTH_WEST,
        new NullFeatureLabelRotationAngleProvider());
    // Pairs the translucent white label background with the foreground colour used for lines and
    // borders.
    final IFeatureLabelRenderingHandler fontRenderingHandler = new DefaultRenderingHandler(
        true,
        LABEL_BACKGROUND_SHADING,
        FOREGROUND_COLOR,
        false,
        DefaultRenderingHandler.SIMPLE_LINE);
    // Zero offset, so the label sits exactly on the given point, with the text as a single line.
    labelRenderer.render(
        fontRenderingHandler,
        null,
        new BasicPoint(coordinate.x, coordinate.y),
        new WorldOffset(0, 0),
        null,
        new String[] { text });
  }
}
