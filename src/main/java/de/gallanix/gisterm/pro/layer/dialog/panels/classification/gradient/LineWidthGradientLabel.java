/*
 * JLabel that shows a LineWidthGradientIcon and uses the same icon for both the enabled and the
 * disabled state. It recolours the icon in setEnabled instead of swapping icons. The gradient can
 * be replaced later, and the label repaints when it is.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.gradient;

import gis.gisterm.dialog.maplayer.gradient.LineWidthGradient;

import java.awt.Dimension;

import javax.swing.JLabel;

import net.gallanix.commons.swing.color.SwingColors;

public class LineWidthGradientLabel extends JLabel {

  private final LineWidthGradientIcon lineWidthGradientIcon;

  public LineWidthGradientLabel(LineWidthGradient lineWidthGradient, int gradientWidth, int gradientHeight) {
    this(null, CENTER, lineWidthGradient, gradientWidth, gradientHeight);
  }

  public LineWidthGradientLabel(String text, int horizontalAlignment, LineWidthGradient lineWidthGradient,
      int gradientWidth, int gradientHeight) {
    super(text, horizontalAlignment);
    this.lineWidthGradientIcon = new LineWidthGradientIcon(lineWidthGradient, gradientWidth, gradientHeight);
    setIcon(lineWidthGradientIcon);
    // The disabled icon is the same object as the normal icon, so only the colour set in
    // setEnabled makes the two states look different.
    setDisabledIcon(lineWidthGradientIcon);
    // The minimum size matches the gradient area, so the preview is not squeezed below the size it
    // was built for.
    setMinimumSize(new Dimension(gradientWidth, gradientHeight));
  }

  public void setLineWidthGradient(LineWidthGradient lineWidthGradient) {
    lineWidthGradientIcon.setLineWidthGradient(lineWidthGradient);
    // The icon reads the gradient only when painting, so a repaint is enough to show the new one.
    repaint();
  }

  @Override
  public void setEnabled(boolean newValue) {
    // The icon colour is switched before super.setEnabled, so the repaint that follows already
    // uses the new colour.
    if (newValue) {
      lineWidthGradientIcon.setForeground(SwingColors.getTextAreaForegroundColor());
    }
    else {
      lineWidthGradientIcon.setForeground(SwingColors.getTextAreaInactiveForegroundColor());
    }
    super.setEnabled(newValue);
  }
}
