/*
 * Icon that previews a line-width gradient as a horizontal run of dots whose stroke widths follow
 * the gradient from left to right. Each of the width columns samples the gradient at a fraction
 * from 0 to 1 and draws a one-point line at the vertical centre, with antialiasing. The drawing
 * colour comes from setForeground and stays null until that is called.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.gradient;

import gis.gisterm.dialog.maplayer.gradient.LineWidthGradient;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

public class LineWidthGradientIcon implements Icon {
  private LineWidthGradient lineWidthGradient;
  private int width;
  private int height;
  private Color foregroundColor;

  public LineWidthGradientIcon(LineWidthGradient lineWidthGradient, int width, int height) {
    this.width = width;
    this.height = height;
    this.lineWidthGradient = lineWidthGradient;
  }

  public void paintIcon(Component c, Graphics g, int x0, int y0) {
    renderGradient(g, x0, y0);
  }

  private void renderGradient(Graphics g, int x0, int y0) {
    g.setColor(foregroundColor);
    // Integer halving: with y0 = 0 and a height of 9, the dots are drawn on row 4.
    final int y = y0 + height / 2;
    ((Graphics2D)g).addRenderingHints(new RenderingHints(RenderingHints.KEY_ANTIALIASING,
            RenderingHints.VALUE_ANTIALIAS_ON));

    for (int x = 0; x < width; x++) {
      // The fraction runs from 0 at the left column to 1 at the right column; with a width of 5
      // the samples are 0, 0.25, 0.5, 0.75 and 1.
      double size = lineWidthGradient.getValueAsDoubleAt((double) x / (double) (width - 1));
      ((Graphics2D)g).setStroke(new BasicStroke((float) size));
      // A zero-length line drawn with a wide stroke paints a dot whose thickness is the sampled
      // width.
      g.drawLine(x0 + x, y, x0 + x, y);
    }
  }

  public int getIconWidth() {
    return width;
  }

  public int getIconHeight() {
    return height;
  }

  public LineWidthGradient getLineWidthGradient() {
    return lineWidthGradient;
  }

  public int getHeight() {
    return height;
  }

  public int getWidth() {
    return width;
  }

  public void setLineWidthGradient(LineWidthGradient lineWidthGradient) {
    this.lineWidthGradient = lineWidthGradient;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public void setForeground(Color fg) {
    foregroundColor = fg;
  }
}
