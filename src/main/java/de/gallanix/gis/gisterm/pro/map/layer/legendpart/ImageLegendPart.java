/*
 * Legend part showing a fixed icon in a JLabel. The screen label is built once, and print requests
 * get a fresh label with the same icon and the requested background.
 */
package de.gallanix.gis.gisterm.pro.map.layer.legendpart;

import gis.gisterm.map.legend.ILegendMapProperties;

import java.awt.Color;
import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class ImageLegendPart extends AbstractLegendPart {

  private final JLabel label = new JLabel();
  private final Icon icon;

  public ImageLegendPart(Image image) {
    // Wraps the image in an ImageIcon and delegates to the icon constructor.
    this(new ImageIcon(image));
  }

  public ImageLegendPart(ImageIcon icon) {
    this.icon = icon;
    label.setIcon(getIcon());
  }

  @Override
public void setBackgroundColor(Color color) {
    label.setBackground(color);
  }

  @Override
public void dispose() {
    // Nothing to dispose.
  }

  private Icon getIcon() {
    return icon;
  }

  @Override
public JComponent getComponent() {
    return label;
  }

  @Override
public JComponent getPrintComponent(Color backgroundColor, ILegendMapProperties properties) {
    // A new label keeps print colouring from altering the on-screen label.
    JLabel printLabel = new JLabel(getIcon());
    printLabel.setBackground(backgroundColor);
    return printLabel;
  }
}
