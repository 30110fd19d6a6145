/*
 * Paints polygon features, and collections of them, into world graphics. Each polygon is skipped
 * when its envelope misses the visible world box. Otherwise it is filled, optionally bordered, and
 * then its supporting points are drawn. The fill paint depends on selection state and on the fill
 * signature and style. A polygon with holes cannot be filled directly, so fillWithHoles renders it
 * into a shared intermediate image, clears the holes to transparency and then blits the image onto
 * the target. The properties and render context given to the constructor are shared by all these
 * steps.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.surface;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.gfx.common.IImageAndResolution;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.common.fill.FillPaintFactory;
import de.gallanix.gis.gisterm.gfx.common.fill.FillStyle;
import de.gallanix.gis.gisterm.gfx.render.DefaultRenderContext;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.gfx.render.layer.AbstractGeometryRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.ISupportingPointRenderingStrategy;
import de.gallanix.gis.gisterm.map.layer.feature.FillSignatureType;
import de.gallanix.gis.gisterm.map.layer.feature.FillStyleType;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.SurfaceSketchGraphicsProperties;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.gcore.DeviceTransformation;
import gis.gisterm.gcore.DisplayBox;
import gis.gisterm.gcore.GraphicsConstants;
import gis.gisterm.gcore.GraphicsContext;
import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.gcore.WorldBox;
import gis.gisterm.gcore.WorldGraphics;
import gis.gisterm.gcore.util.IntermediateImage;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;

import net.gallanix.commons.core.util.Ensure;

public class SurfaceGeometryRenderer extends AbstractGeometryRenderer {

  private final SurfaceSketchGraphicsProperties properties;
  private final IRenderContext renderContext;
  private final ISupportingPointRenderingStrategy supportingPointRenderingStrategy;
  /**
   * Not checked for null; handed unchanged to the fill-paint factories for image-based fills.
   */
  private final IImageAndResolution imageAndResolution;

  public SurfaceGeometryRenderer(
      SurfaceSketchGraphicsProperties properties,
      IRenderContext renderContext,
      ISupportingPointRenderingStrategy supportingPointRenderingStrategy,
      IImageAndResolution image) {
    Ensure.ensureArgumentNotNull(properties);
    Ensure.ensureArgumentNotNull(renderContext);
    Ensure.ensureArgumentNotNull(supportingPointRenderingStrategy);
    this.properties = properties;
    this.renderContext = renderContext;
    this.supportingPointRenderingStrategy = supportingPointRenderingStrategy;
    imageAndResolution = image;
  }

  @Override
  public void paint(IWorldGraphics graphics, Geometry geometry, boolean selected, boolean secondSelected) {
    // Collections, including multipolygons, are unpacked recursively; any other non-collection
    // geometry is cast to Polygon.
    if (geometry instanceof GeometryCollection) {
      GeometryCollection collection = (GeometryCollection) geometry;
      for (int i = 0; i < collection.getNumGeometries(); i++) {
        paint(graphics, collection.getGeometryN(i), selected, secondSelected);
      }
    }
    else {
      Polygon polygon = (Polygon) geometry;
      paintPolygon(graphics, polygon, selected, secondSelected);
    }
  }

  private void paintPolygon(IWorldGraphics g, Polygon polygon, boolean selected, boolean secondSelected) {
    IWorldBox worldBox = new WorldBox(polygon.getEnvelopeInternal());
    // Cheap envelope test that avoids all painting work for polygons outside the view.
    if (!worldBox.intersects(g.getWorldBox())) {
      return;
    }

    Paint paint = getFillPaint(selected, secondSelected);
    // A null paint means a transparent fill: the fill is skipped, but the border and supporting
    // points are still drawn.
    if (paint != null) {
      g.setPaint(paint);
      // fillPolygon with only the exterior ring would also paint over the holes, so polygons with
      // interior rings take the image-based path.
      if (polygon.getNumInteriorRing() > 0) {
        fillWithHoles(g, renderContext, polygon, worldBox, selected, secondSelected);
      }
      else {
        LineString outer = polygon.getExteriorRing();
        g.fillPolygon(JtsGeometryUtilities.getXs(outer), JtsGeometryUtilities.getYs(outer));
      }
    }

    if (properties.isBorderPainted() && properties.getLineWidth() > 0) {
      paintBorder(g, properties.getBorderColor(), polygon);
      // paintBorder changes the stroke through adaptLineStyle, so the stroke is reset to keep it
      // from affecting later drawing on the same graphics.
      resetStroke(g);
    }
    paintSupportingPoints(g, polygon);
  }

  /**
   * The order of the checks sets precedence: primary selection beats secondary selection, which
   * beats the layer's own style.
   */
  private Paint getFillPaint(boolean selected, boolean secondSelected) {
    if (selected) {
      return GraphicsContext.getSelectionColor();
    }
    if (secondSelected) {
      // Secondary selection is shown as a cross-hatch in the selection color over the default
      // symbol background, not as a solid fill.
      return FillPaintFactory.getFillPaint(
          new FillStyleType(FillSignatureType.NORMAL, FillStyle.CROSS),
          GraphicsContext.getSelectionColor(),
          GraphicsConstants.DEFAULT_SYMBOL_BACKGROUND_COLOR,
          renderContext.getDpi(),
          imageAndResolution);
    }
    if (properties.getFillSignatureType() == FillSignatureType.NORMAL
        && properties.getFillStyle() == FillStyle.SOLID) {
      return properties.getForegroundColor();
    }
    if (properties.getFillStyle() != FillStyle.TRANSPARENT) {
      // Here selected is always false, since the true case returned earlier.
      return GraphicsContext.getFillPaint(properties, selected, renderContext.getDpi(), imageAndResolution);
    }
    return null;
  }

  private void paintBorder(IWorldGraphics g, Color borderColor, Polygon polygon) {
    g.setPaint(borderColor);
    g.adaptLineStyle(properties);
    LineString outer = polygon.getExteriorRing();
    g.drawPolygon(JtsGeometryUtilities.getXs(outer), JtsGeometryUtilities.getYs(outer));

    // Each hole gets its own outline as well as the exterior ring.
    for (int index = 0; index < polygon.getNumInteriorRing(); index++) {
      LineString inner = polygon.getInteriorRingN(index);
      g.drawPolygon(JtsGeometryUtilities.getXs(inner), JtsGeometryUtilities.getYs(inner));
    }
  }

  private void fillWithHoles(IWorldGraphics g, IRenderContext context, Polygon polygon, IWorldBox bBox, boolean selected,
      boolean secondSelected) {
    DeviceTransformation t = g.getDeviceTransformation();
    // The bounding box is converted to device pixels and clamped to the raster, so the
    // intermediate image never exceeds the visible area.
    double ulx = Math.max(0, t.transformDoubleX(bBox.getUlx()));
    double uly = Math.max(0, t.transformDoubleY(bBox.getUly()));
    double lrx = Math.min(g.getRenderContext().getRasterSize().width, t.transformDoubleX(bBox.getLrx()));
    double lry = Math.min(g.getRenderContext().getRasterSize().height, t.transformDoubleY(bBox.getLry()));
    // Rounding up makes partial pixels count; for example, ulx 10.4 and lrx 30.1 span 19.7 pixels,
    // giving an image 20 wide.
    int pixWidth = (int) Math.ceil(lrx - ulx);
    int pixHeight = (int) Math.ceil(lry - uly);
    // Nothing is drawn when the clamped box has no visible area.
    if (pixWidth <= 0 || pixHeight <= 0) {
      return;
    }
    // The intermediate image is shared, so it must be released in the finally block even if
    // rendering fails.
    IntermediateImage intermediate = IntermediateImage.getInstance();
    try {
      BufferedImage img = intermediate.getBufferedImage(pixWidth, pixHeight);
      Graphics2D pg = ((Graphics2D) img.getGraphics());
      // dX and dY are the offsets of the corner from its rounded pixel position: 10.4 gives 0.4,
      // and 10.6 gives -0.4, so ulx - dX lands on 10 or 11.
      double dX = (ulx - Math.round(ulx));
      double dY = (uly - Math.round(uly));
      // The extra width and height added by rounding up extend the world box, so the
      // world-to-pixel scale of the image matches the target exactly.
      double dWidth = pixWidth - (lrx - ulx);
      double dHeight = pixHeight - (lry - uly);
      WorldBox wB = new WorldBox(
          t.retransformDoubleX(ulx - dX),
          t.retransformDoubleY(uly - dY),
          t.retransformDoubleX(lrx - dX + dWidth),
          t.retransformDoubleY(lry - dY + dHeight));

      // The display box is scaled between the screen resolution and the context resolution, while
      // the dpi comes from the target graphics.
      double scaleFactor = ImageResolution.SCREEN.getScaleFactorFrom(context.getResolution());
      DisplayBox screenResolutionDisplayBox =
          new DisplayBox(0, 0, (int) Math.round(pixWidth * scaleFactor), (int) Math.round(pixHeight * scaleFactor));
      IRenderContext temporaryRenderContext = new DefaultRenderContext(
          wB,
          g.getResolution().getDpi(),
          screenResolutionDisplayBox,
          renderContext.getSrs(),
          renderContext.isDraft());
      IWorldGraphics temporaryWorldGraphics = new WorldGraphics(pg, temporaryRenderContext);
      // Only a purely secondary selection uses the cross-hatch paint; all other cases take the
      // regular or selection fill through adaptFillStyle.
      if (!selected && secondSelected) {
        temporaryWorldGraphics.setPaint(getFillPaint(selected, secondSelected));
      }
      else {
        adaptFillStyle(temporaryWorldGraphics, context, selected);
      }
      LineString outer = polygon.getExteriorRing();
      temporaryWorldGraphics.fillPolygon(JtsGeometryUtilities.getXs(outer), JtsGeometryUtilities.getYs(outer));
      // Clear sets the pixels of every hole to fully transparent, so the target shows through
      // after the blit.
      temporaryWorldGraphics.setComposite(AlphaComposite.Clear);
      for (int index = 0; index < polygon.getNumInteriorRing(); index++) {
        LineString inner = polygon.getInteriorRingN(index);
        temporaryWorldGraphics.fillPolygon(JtsGeometryUtilities.getXs(inner), JtsGeometryUtilities.getYs(inner));
      }
      // Paint mode is restored before the graphics is disposed.
      temporaryWorldGraphics.setPaintMode();
      pg.dispose();
      AffineTransformOp atp = new AffineTransformOp(AffineTransform.getTranslateInstance(0, 0), AffineTransformOp.TYPE_NEAREST_NEIGHBOR);
      // An identity transform with nearest-neighbor sampling copies the pixels without resampling,
      // placed at the same rounded corner the world box was aligned to.
      g.getGraphics().drawImage(img, atp, (int) Math.round(ulx), (int) Math.round(uly));
    }
    finally {
      intermediate.release();
    }
  }

  private void paintSupportingPoints(IWorldGraphics g, Polygon polygon) {
    // Supporting points are drawn for the exterior ring and for every interior ring, always in the
    // border color, whether or not the border itself is painted.
    supportingPointRenderingStrategy.paintSupportingPoints(g, polygon.getExteriorRing().getCoordinateSequence(),
        properties.getBorderColor());
    for (int i = 0; i < polygon.getNumInteriorRing(); i++) {
      LineString ring = polygon.getInteriorRingN(i);
      supportingPointRenderingStrategy.paintSupportingPoints(g, ring.getCoordinateSequence(),
          properties.getBorderColor());
    }
  }

  /**
   * Used only on the hole-filling path, which is reached only when getFillPaint returned non-null,
   * so a transparent style never gets here.
   */
  private void adaptFillStyle(IWorldGraphics wg, IRenderContext context, boolean selected) {
    // A solid, non-imaged style becomes a plain color; any other style, including imaged
    // signatures, goes through GraphicsContext.getFillPaint.
    if (properties.getFillStyle() == FillStyle.SOLID && !properties.getFillSignatureType().isImaged()) {
      if (selected) {
        wg.setPaint(GraphicsContext.getSelectionColor());
      }
      else {
        wg.setPaint(properties.getForegroundColor());
      }
    }
    else {
      wg.setPaint(GraphicsContext.getFillPaint(properties, selected, context.getDpi(), imageAndResolution));
    }
  }
}
