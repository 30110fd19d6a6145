/*
 * Template for tiled fill textures. The constructor derives a scale from the target dpi;
 * createFillTexture then sizes an ARGB image by that scale, paints the background, sets the
 * foreground color and passes the graphics to the subclass's paintTexture. The finished image is
 * wrapped in a TexturePaint whose anchor rectangle equals the image size.
 */
package de.gallanix.gis.gisterm.gfx.common.fill;

import de.gallanix.lib.image.ImageResolution;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

public abstract class AbstractFillPaintFactory {

  private final double scale;

  public AbstractFillPaintFactory(int dpi) {
    // Scale relative to screen resolution: a dpi twice ImageResolution.SCREEN's dpi gives 2.0, so
    // a 6x6 pattern renders as a 12x12 tile.
    this.scale = dpi / (double)ImageResolution.SCREEN.getDpi();
  }

  protected double getScale() {
    return scale;
  }

  protected abstract Dimension getTextureSize();

  public final Paint createFillTexture(Color firstForegroundColor, Color backgroundColor) {
    final Dimension size = getTextureSize();

    // Rounded to the nearest int; a size that rounds to 0 makes the BufferedImage constructor
    // throw IllegalArgumentException.
    final int textureWidth = getScaledValue(size.width);
    final int textureHeight = getScaledValue(size.height);

    final Rectangle anchorRect = new Rectangle(0, 0, textureWidth, textureHeight);
    final BufferedImage img = new BufferedImage(textureWidth, textureHeight,
        BufferedImage.TYPE_INT_ARGB);

    final Graphics2D g = img.createGraphics();
    // Hintergrund (transparent initialisieren)
    g.setColor(new Color(0xFF, 0xFF, 0xFF, 0x00));
    g.fillRect(0, 0, textureWidth, textureHeight);

    g.setColor(backgroundColor);
    g.fillRect(0, 0, textureWidth, textureHeight);

    // The foreground color is set before paintTexture, so subclasses draw in it without being
    // handed it.
    g.setColor(firstForegroundColor);

    paintTexture(g);

    g.dispose();

    return new TexturePaint(img, anchorRect);
  }

  protected abstract void paintTexture(Graphics2D g);

  private int getScaledValue(int value) {
    return (int)Math.round(value * scale);
  }
}
