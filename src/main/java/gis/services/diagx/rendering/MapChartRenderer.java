/*
 * Paints one map chart, a Swing component, at its geographic place on world graphics, and computes
 * the boxes and transforms around it. paint briefly parents the chart in a shared hidden frame,
 * fills a selection box if selected, then renderChart lays out the component at the device size of
 * its world box, draws the optional coordinate line and point, the component itself, and the
 * header. The chart's world box is derived from its coordinate, offset and configured size, scaled
 * by the pie reference factor.
 */
package gis.services.diagx.rendering;

import com.vividsolutions.jts.geom.LineString;

import de.gallanix.cadenza.diag.DLocations;
import de.gallanix.cadenza.diag.DOffset;
import de.gallanix.cadenza.diag.VisualizerModule;
import de.gallanix.cadenza.diag.datasource.DGeoCoordinate;
import de.gallanix.cadenza.diag.sitraka.DMapChart;
import de.gallanix.gis.gisterm.geometry.BasicLineString;
import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.display.WorldRenderContext;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.gfx.render.layer.NullSupportingPointRenderingStrategy;
import de.gallanix.gis.gisterm.gfx.render.layer.SignatureImageProvider;
import de.gallanix.gis.gisterm.gfx.render.layer.line.LineGeometryRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.IPointSignatureRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.PointSignatureRendererFactory;
import de.gallanix.cadenza.core.repository.image.IRepositoryImageProvider;
import de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.image.IRepositoryImageProviderFactory;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.LineSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.PointSketchGraphicsProperties;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.gcore.DeviceTransformation;
import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.gcore.Transformation;
import gis.gisterm.gcore.WorldBox;
import gis.services.diagx.rendering.util.MapChartComponentRenderer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;

import javax.swing.JFrame;

public class MapChartRenderer {

  /**
   * Dummy frame that gives the chart a component hierarchy while it is rendered.
   */
  private static JFrame DUMMY_FRAME = new JFrame();

  /**
   * The frame is static and shared, so calls are not separated from each other; each paint adds
   * the chart and removes it again.
   */
  public static void paint(DMapChart mapChart, WorldRenderContext context, boolean selected) {
    DUMMY_FRAME.getContentPane().add(mapChart);
    // Creates the frame's native resources so the chart has a displayable hierarchy while it is
    // laid out and painted.
    DUMMY_FRAME.addNotify();
    try {
      IWorldBox chartWorldBox = getChartWorldBox(mapChart);
      // The selection fill is drawn first so the chart is painted over it.
      renderSelectionBox(context, chartWorldBox, selected);
      renderChart(mapChart.getGeoCoordinate(), chartWorldBox, mapChart, context, selected);
    }
    finally {
      // Removal is in finally so a failure while rendering does not leave the chart inside the
      // shared frame.
      DUMMY_FRAME.getContentPane().remove(mapChart);
    }

  }

  private static void renderSelectionBox(WorldRenderContext context, IWorldBox chartWorldBox, boolean selected) {
    if (!selected) {
      return;
    }
    context.getWorldGraphics().setColor(getTransparentSelectionColor());
    context.getWorldGraphics().fillRect(chartWorldBox);
  }

  private static Color getTransparentSelectionColor() {
    return VisualizerModule.getInstance().getProperties().getTransparentSelectionColor();
  }

  private static Color getSelectionColor() {
    return VisualizerModule.getInstance().getProperties().getSelectionColor();
  }

  public static IWorldBox getChartWorldBox(DMapChart mapChart) {
    // The chart size is added to world coordinates as is, so it is taken to be in world units.
    Dimension2D mapChartSize = mapChart.getDChart().getLocations().getMapChartSize();
    DOffset offset = mapChart.getProperties().getOffset();
    DGeoCoordinate geoCoordinate = mapChart.getGeoCoordinate();
    // The offset is subtracted, so the coordinate lies dx right of and dy above the box's
    // lower-left corner (x0, y0).
    double x0 = geoCoordinate.getEast().doubleValue() - offset.getDx();
    double y0 = geoCoordinate.getNorth().doubleValue() - offset.getDy();
    double width = mapChartSize.getWidth();
    double height = mapChartSize.getHeight();
    double scaleFactor = getMapChartScaleFactor(mapChart);
    // Example: pie reference 200 and data sum 100 give factor 0.5, so a 40 by 30 box becomes 20 by
    // 15.
    if (scaleFactor != 1) {
      width = width * scaleFactor;
      height = height * scaleFactor;
    }
    double x1 = x0 + width;
    double y1 = y0 + height;
    // Passed as (x0, y1) then (x1, y0), the higher north value first, matching the
    // upper-left/lower-right reading used by getUlx and getUly elsewhere.
    return new WorldBox(x0, y1, x1, y0);
  }

  private static void renderChart(DGeoCoordinate geoCoordinate, IWorldBox worldBox, DMapChart mapChart,
      WorldRenderContext worldRenderContext, boolean selected) {
    IWorldGraphics worldGraphics = worldRenderContext.getWorldGraphics();
    Graphics2D graphics = worldGraphics.getGraphics();
    DeviceTransformation deviceTransformation = worldGraphics.getDeviceTransformation();
    int renderDpi = worldRenderContext.getRenderContext().getDpi();
    // Example: screen DPI 96 and render DPI 192 give 0.5, so a box of 400 device pixels lays the
    // component out at 200 pixels for MapChartComponentRenderer, which is also given the render
    // DPI.
    double componentFactor = (double) ImageResolution.SCREEN.getDpi() / renderDpi;
    Dimension chartSize = getActualChartDisplaySize(deviceTransformation, worldBox);
    chartSize.width = (int) (chartSize.width * componentFactor);
    chartSize.height = (int) (chartSize.height * componentFactor);
    mapChart.setSize(chartSize);
    // Layout must run after the size change so getPlotAreaRegion, read by the coordinate line,
    // matches the new size.
    mapChart.revalidate();
    mapChart.doLayout();
    // Line and point are drawn before the component, so the chart covers them where they overlap;
    // the header is drawn last.
    if (geoCoordinate != null) {
      double north = geoCoordinate.getNorth().doubleValue();
      double east = geoCoordinate.getEast().doubleValue();
      DLocations locations = mapChart.getDChart().getLocations();
      renderOptionalLine(mapChart, worldRenderContext.getRenderContext(), worldGraphics, chartSize, north, east,
          locations, selected);
      renderOptionalPoint(worldGraphics, north, east, locations, selected, worldRenderContext);
    }
    int x = deviceTransformation.transformX(worldBox.getUlx());
    int y = deviceTransformation.transformY(worldBox.getUly());
    new MapChartComponentRenderer(mapChart).render(graphics, new Point(x, y), renderDpi);
    MapChartHeaderRenderer.renderOptionalHeader(mapChart, worldBox, worldRenderContext);
  }

  private static void renderOptionalPoint(IWorldGraphics g, double north, double east, DLocations locations,
      boolean selected, WorldRenderContext renderContext) {
    if (locations.showsCoordinatePoint()) {
      PointSketchGraphicsProperties properties = locations.getPointStyleProperties();
      // No repository image is expected for the point signature; any request for one throws
      // UnsupportedOperationException.
      IRepositoryImageProviderFactory imageProviderFactory = new IRepositoryImageProviderFactory() {
        @Override
        public IRepositoryImageProvider createImageProvider() {
          throw new UnsupportedOperationException();
        }
      };
      IPointSignatureRenderer renderer =
          new PointSignatureRendererFactory(imageProviderFactory, getSelectionColor()).createRenderer(properties,
              false);
      renderer.initialize(renderContext.getWorldGraphics());
      renderer.paint(g, new BasicPoint(east, north), selected, false);
    }
  }

  private static void renderOptionalLine(DMapChart mapChart, IRenderContext context, IWorldGraphics g,
      Dimension chartSize, double north, double east, DLocations locations, boolean selected) {
    if (locations.showsCoordinateLine()) {
      Rectangle plotAreaRegion = mapChart.getPlotAreaRegion();
      // The plot area's pixel offsets are converted to world lengths through the render context.
      double dx = context.screenToWorldX(plotAreaRegion.x);
      // Distance in pixels from the chart's bottom to the plot area's bottom, e.g. height 200, y
      // 20, plot height 150 give 31.
      double dy = context.screenToWorldY(chartSize.height - plotAreaRegion.y - plotAreaRegion.height + 1);
      DOffset offset = mapChart.getProperties().getOffset();
      // Runs from the geo-coordinate to the plot area's lower-left corner, since east - dx offset
      // and north - dy offset are the chart box's x0 and y0.
      LineString lineString = new BasicLineString(
          new double[] {
              east, east + dx - offset.getDx() },
          new double[] {
              north,
              north + dy - offset.getDy() });
      LineSketchGraphicsProperties properties = mapChart.getDChart().getLocations().getLineStyleProperties();
      SignatureImageProvider imageProvider = new SignatureImageProvider(properties.getLineSignatureType().isImaged(),
          properties.getImageFilePath(), properties.getForegroundColor(), properties.getImageResolution());
      new LineGeometryRenderer(properties, NullSupportingPointRenderingStrategy.getInstance(), getSelectionColor(),
          imageProvider.getImage())
          .paint(
              g, lineString, selected, false);
    }
  }

  private static Dimension getActualChartDisplaySize(Transformation displayTransformation, IWorldBox wb) {
    // World width and height become device pixels, the size the component is laid out at before
    // the DPI factor.
    int w = displayTransformation.scaleX(wb.getWidth());
    int h = displayTransformation.scaleY(wb.getHeight());
    return new Dimension(w, h);
  }

  /**
   * Maps a pixel point inside the chart component to world coordinates, e.g. bounds (0, 0, 100,
   * 50) and a box with ulx 10, uly 20, width 200, height 100 send (50, 25) to (110, -30).
   */
  public static Point2D getWorldCoordinateForObjectCoordinate(Point2D p, IWorldBox worldBox, DMapChart mapChart) {
    AffineTransform world2object = getWorld2ObjectTransformation(mapChart, worldBox);
    return world2object.transform(p, new Point2D.Double());
  }

  private static AffineTransform getWorld2ObjectTransformation(DMapChart mapChart, IWorldBox worldBox) {
    Rectangle displayBox = mapChart.getBounds();
    double sx = worldBox.getWidth() / displayBox.getWidth();
    double sy = worldBox.getHeight() / displayBox.getHeight();
    // Negated because component y grows downward while world y grows northward.
    sy *= -1;
    double tx = worldBox.getUlx() - sx * displayBox.getX();
    double ty = worldBox.getUly() - sy * displayBox.getY();
    return new AffineTransform(sx, 0.0, 0.0, sy, tx, ty);
  }

  public static double getMapChartScaleFactor(DMapChart mapChart) {
    if (mapChart.getProperties().isPieReferenceValueSpecified()) {
      double dataPointSum = mapChart.getDataPointSum();
      // A NaN sum falls back to factor 1, leaving the chart at its configured size.
      if (!Double.isNaN(dataPointSum)) {
        return dataPointSum / mapChart.getProperties().getPieReferenceValue();
      }
    }
    return 1;
  }

  public static IWorldBox getTotalWorldBox(DMapChart mapChart) {
    DGeoCoordinate coordinate = mapChart.getGeoCoordinate();
    // A zero-size box at the coordinate, so the union also covers the coordinate point when the
    // offset moves the chart away from it.
    WorldBox pointWorldBox = new WorldBox(coordinate.getEast().doubleValue(), coordinate.getNorth()
        .doubleValue(), coordinate
        .getEast().doubleValue(), coordinate.getNorth().doubleValue());
    return getChartWorldBox(mapChart).getUnion(
        pointWorldBox);
  }
}
