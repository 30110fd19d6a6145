package gis.services.diagx.rendering.util;

import de.gallanix.lib.image.ImageResolution;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.AffineTransform;

/**
 * Abstract renderer class for components which are painted at a given position,
 * scaled to the output resolution.
 */
public abstract class AbstractComponentRenderer {

  public void render(Graphics2D graphics, Point location, int outputResolution) {
    // The factor is relative to screen resolution: an output resolution of twice the screen dpi
    // gives 2.0, and a resolution equal to screen dpi leaves sizes unchanged.
    double scale = (double) outputResolution / ImageResolution.SCREEN.getDpi();

    graphics.translate(location.x, location.y); // Label position.
    graphics.transform(AffineTransform.getScaleInstance(scale, scale)); // Scale to current resolution.

    paintComponent(graphics, location);

    // The undo steps run in the reverse order of the setup, so the caller's graphics transform is
    // restored once painting returns normally.
    graphics.transform(AffineTransform.getScaleInstance(1 / scale, 1 / scale)); // Undo scaling.
    graphics.translate(-location.x, -location.y); // Undo label position.
  }

  protected abstract void paintComponent(Graphics2D graphics, Point location);
}
