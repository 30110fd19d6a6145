/*
 * Paints a color gradient as a horizontal strip of one-pixel columns, coloring each column by
 * sampling the gradient at that column's fraction of the width. A non-null border color adds a
 * one-pixel frame and shrinks the strip to fit inside it. When disabled, the frame takes the
 * inactive text color and every column passes through a disabled-color conversion, so a caller
 * only toggles setEnabled to change the look.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.gradient.color;

import de.gallanix.lib.gui.color.ColorUtilities;

import gis.gisterm.dialog.maplayer.gradient.color.AbstractColorGradient;
import gis.gisterm.dialog.maplayer.gradient.color.IColorGradient;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

import net.gallanix.commons.swing.color.SwingColors;

public class ColorGradientIcon implements Icon {

  private IColorGradient colorGradient;
  private int width;
  private int height;
  private Color borderColor = SwingColors.getTextAreaForegroundColor();
  private boolean enabled = true;

  public ColorGradientIcon(final AbstractColorGradient colorGradient, final int width, final int height) {
    this.width = width;
    this.height = height;
    this.colorGradient = colorGradient;
  }

  /*
   * (non-Javadoc)
   * @see javax.swing.Icon#paintIcon(java.awt.Component, java.awt.Graphics, int, int)
   */
  public void paintIcon(final Component c, final Graphics g, final int x, final int y) {
    if (borderColor != null) {
      if(enabled) {
        g.setColor(borderColor);
      } else {
        g.setColor(SwingColors.getTextAreaInactiveForegroundColor());
      }
      // drawRect with width-1 and height-1 covers exactly width by height pixels, so a 256 by 16
      // icon gets a frame from x to x+255 and a 254 by 14 gradient inside it, starting at x+1.
      g.drawRect(x, y, width - 1, height - 1);
      renderGradient(g, x + 1, y + 1, width - 2, height - 2);
    }
    else {
      renderGradient(g, x, y, width, height);
    }
  }

  private void renderGradient(final Graphics g, final int x, final int y, final int width, final int height) {
    for (int i = 0; i < width; i++) {
      // The fraction runs from 0 up to (width-1)/width and never reaches 1; with 254 columns the
      // last one samples 253/254, about 0.996.
      final Color color = colorGradient.getColorAt((double) i / width);
      if (enabled) {
        g.setColor(color);
      }
      else {
        g.setColor(ColorUtilities.getDisabledColor(color));
      }
      // Ends at y+height-1 so each column fills exactly height pixels.
      g.drawLine(x + i, y, x + i, y + height - 1);
    }
  }

  public int getIconWidth() {
    return width;
  }

  public int getIconHeight() {
    return height;
  }

  public Color getBorderColor() {
    return borderColor;
  }

  public void setBorderColor(final Color borderColor) {
    this.borderColor = borderColor;
  }

  public IColorGradient getColorGradient() {
    return colorGradient;
  }
  public int getHeight() {
    return height;
  }

  public int getWidth() {
    return width;
  }

  public void setColorGradient(final IColorGradient colorGradient) {
    this.colorGradient = colorGradient;
  }

  public void setHeight(final int height) {
    this.height = height;
  }

  public void setWidth(final int width) {
    this.width = width;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(final boolean b) {
    this.enabled = b;
  }
}
