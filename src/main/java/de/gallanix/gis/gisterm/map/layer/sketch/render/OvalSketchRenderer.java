/*
 * Paints an oval sketch object from its center, width and height. It draws an optional fill with
 * an image supplied by the caller, then a border in the border colour with a stroke scaled to the
 * output dpi. Afterwards it resets the graphics to a solid stroke of width 1.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.render;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.gfx.common.IImageAndResolution;
import de.gallanix.gis.gisterm.gfx.common.fill.FillStyle;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.OvalSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.SurfaceSketchGraphicsProperties;

import gis.gisterm.gcore.GraphicsContext;
import gis.gisterm.gcore.GraphicsPrimitive;
import gis.gisterm.gcore.IWorldGraphics;

import java.awt.Paint;

import net.gallanix.commons.core.util.Ensure;

public class OvalSketchRenderer {

  private final SurfaceSketchGraphicsProperties properties;

  public OvalSketchRenderer(SurfaceSketchGraphicsProperties properties) {
    Ensure.ensureArgumentNotNull(properties);
    this.properties = properties;
  }

  public void render(
      IWorldGraphics worldGraphics,
      OvalSketchGeometry geometry,
      IImageAndResolution image) {
    Point center = geometry.getCenter();
    double xRadius = geometry.getWidth() / 2.0;
    double yRadius = geometry.getHeight() / 2.0;
    // The corner subtracts the half width from x but adds the half height to y. For example,
    // center (10, 20) with width 4 and height 6 gives the corner (8, 23).
    double boundX = center.getX() - xRadius;
    double boundY = center.getY() + yRadius;
    // The fill is skipped for a transparent fill style, but the border is drawn in every case.
    if (properties.getFillStyle() != FillStyle.TRANSPARENT) {
      Paint fillPaint = GraphicsContext.getFillPaint(properties, false, worldGraphics
          .getRenderContext().getDpi(), image);
      worldGraphics.setPaint(fillPaint);
      worldGraphics.fillOval(boundX, boundY, geometry.getWidth(), geometry.getHeight());
    }
    adaptStroke(worldGraphics);
    worldGraphics.setPaint(properties.getBorderColor());
    worldGraphics.drawOval(boundX, boundY, geometry.getWidth(), geometry.getHeight());
    // Resets the stroke that adaptStroke may have changed, so the next drawing on this shared
    // graphics starts with a width-1 solid stroke.
    worldGraphics.setSolidStroke(1);
  }

  private void adaptStroke(IWorldGraphics worldGraphics) {
    // A line width of 1 or less leaves the current stroke untouched.
    if (properties.getLineWidth() > 1) {
      // Scales the width by dpi / SCREEN_RESOLUTION and truncates the result. With a dpi twice
      // SCREEN_RESOLUTION, a width of 2 becomes 4.
      int width = (int) (properties.getLineWidth() * (worldGraphics.getRenderContext().getDpi() / GraphicsPrimitive.SCREEN_RESOLUTION));
      worldGraphics.setStroke(properties.getLineStyle(), width);
    }
  }
}
