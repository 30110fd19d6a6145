/*
 * Draws a one-pixel line along the bottom edge of the component and reserves exactly that row as
 * its inset.
 */
package de.gallanix.gis.gisterm.pro.map.layer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/**
 * A one-pixel separator line under each layer entry of the legend.
 */
public class LayerPanelBorder extends AbstractBorder {

  @Override
  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
    Color color = UIManager.getColor("Separator.foreground"); //$NON-NLS-1$
    // Falls back to light gray when the look and feel defines no separator colour.
    g.setColor(color != null ? color : Color.LIGHT_GRAY);
    // height - 1 is the last row inside the area; for y 0 and height 20 the line lies at row 19.
    g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
  }

  @Override
  public Insets getBorderInsets(Component c) {
    return new Insets(0, 0, 1, 0);
  }

  @Override
  public Insets getBorderInsets(Component c, Insets insets) {
    // Fills the given insets instead of allocating new ones, with the same values as the other
    // overload.
    insets.set(0, 0, 1, 0);
    return insets;
  }
}
