package de.gallanix.gisterm.pro.layer.dialog.panels.classification.gradient.color;

import gis.gisterm.dialog.maplayer.gradient.color.AbstractColorGradient;
import gis.gisterm.dialog.maplayer.gradient.color.IColorGradient;
import gis.gisterm.dialog.maplayer.gradient.color.StartMiddleEndColorGradient;

import javax.swing.JLabel;

/**
 * Shows a ColorGradientIcon and forwards gradient changes and the enabled state to it.
 */
public class ColorGradientLabel extends JLabel {

  private final ColorGradientIcon colorGradientIcon;

  public ColorGradientLabel(final int width, final int height) {
    this(new StartMiddleEndColorGradient(), width, height);
  }

  public ColorGradientLabel(final AbstractColorGradient colorGradient, final int width, final int height) {
    this(null, 0, colorGradient, width, height);
  }

  public ColorGradientLabel(final String text, final int horizontalAlignment, final AbstractColorGradient colorGradient, final int width, final int height) {
    super(text, horizontalAlignment);

    colorGradientIcon = new ColorGradientIcon(colorGradient, width, height);
    setIcon(colorGradientIcon);
    // The same icon serves as the disabled icon, so Swing does not substitute its own grayed
    // image; the icon draws its disabled look itself from the flag set in setEnabled.
    setDisabledIcon(colorGradientIcon);
  }

  public void setColorGradient(final IColorGradient colorGradient) {
    colorGradientIcon.setColorGradient(colorGradient);
    // The icon only stores the new gradient, so the label has to request the repaint.
    repaint();
  }

  /*
   * (non-Javadoc)
   * @see javax.swing.JComponent#setEnabled(boolean)
   */
  public void setEnabled(final boolean b) {
    // Set on the icon before super.setEnabled, which repaints on a change, so that repaint already
    // sees the new state.
    colorGradientIcon.setEnabled(b);
    super.setEnabled(b);
  }
}
