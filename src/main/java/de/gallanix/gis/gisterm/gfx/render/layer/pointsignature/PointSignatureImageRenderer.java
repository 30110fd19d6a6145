/*
 * Draws a raster image as a point signature centred on the point. Painting and the bounding box
 * both start from the image's pixel size and the resolution it comes with. Painting sizes it
 * relative to screen DPI, while the bounding box scales it to the requested output DPI. A selected
 * signature also gets a rectangle one pixel larger than the image, drawn in the global selection
 * colour.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.pointsignature;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.gfx.common.IImageAndResolution;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.layer.ISupportingPointRenderingStrategy;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.PointSketchGraphicsProperties;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.gcore.GraphicsContext;
import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.gcore.Transformation;
import gis.gisterm.gcore.WorldBox;

import java.awt.Dimension;

import net.gallanix.commons.core.util.Ensure;

public class PointSignatureImageRenderer extends AbstractPointSignatureRenderer {

  /**
   * Image together with the DPI it was made for; required non-null.
   */
  private final IImageAndResolution image;

  public PointSignatureImageRenderer(
      final IImageAndResolution image,
      final PointSketchGraphicsProperties graphicsContext,
      ISupportingPointRenderingStrategy supportingPointRenderingStrategy) {
    super(supportingPointRenderingStrategy, graphicsContext);
    Ensure.ensureArgumentNotNull(image);
    Ensure.ensureArgumentNotNull(graphicsContext);
    this.image = image;
  }

  @Override
  public void initialize(IWorldGraphics worldGraphics) {
  }

  @Override
  public IWorldBox getBoundingBox(Transformation t, ImageResolution resolution, Point coordinate) {
    // Example: a 100-pixel-wide image at 300 DPI rendered at 150 DPI gives factor 0.5, so 50
    // pixels, and half of that in world units goes to each side of the point.
    final double scaleFactor = ((double) resolution.getDpi()) / image.getResolution();
    final double x = coordinate.getX();
    final double y = coordinate.getY();
    final double dx = t.rescaleDoubleX((int) (scaleFactor * image.getImage().getWidth())) / 2;
    final double dy = t.rescaleDoubleY((int) (scaleFactor * image.getImage().getHeight())) / 2;
    return new WorldBox(x - dx, y + dy, x + dx, y - dy);
  }

  @Override
  protected void paintSignature(IWorldGraphics graphics, final Point point, boolean selected,
      boolean secondSelected) {
    // Size in screen terms: an image whose resolution is twice the screen DPI is drawn at half its
    // pixel width and height.
    final double imageWidth = image.getImage().getWidth() * ImageResolution.SCREEN.getDpi()
        / image.getResolution();
    final double imageHeight = image.getImage().getHeight() * ImageResolution.SCREEN.getDpi()
        / image.getResolution();

    graphics.drawCenteredImage(image.getImage(), point, imageWidth, imageHeight);
    if (selected) {
      graphics.setColor(GraphicsContext.getSelectionColor());
      // Frame is one pixel larger than the drawn image in both directions, rounded to whole
      // pixels.
      graphics.drawCenteredRectangle(point, new Dimension(
          (int) Math.round(imageWidth + 1), (int) Math.round(imageHeight + 1)));
    }
  }
}
