/*
 * Integer-gradient panel for font sizes: it defaults to 8 to 16, and getFontSizeGradient builds a
 * new FontSizeGradient from the spinner values on each call.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.gradient;

import de.gallanix.gisterm.pro.GIStermProResources;

import gis.gisterm.dialog.maplayer.gradient.FontSizeGradient;

public class FontSizeGradientPanel extends AbstractIntGradientPanel {
  public FontSizeGradientPanel() {
    super(new FontSizeGradient(8, 16));
  }

  public FontSizeGradientPanel(final FontSizeGradient fontSizeGradient) {
    super(fontSizeGradient);
  }

  public FontSizeGradient getFontSizeGradient() {
    // A new gradient each call, so the caller owns it and later spinner edits do not reach it.
    FontSizeGradient gradient = new FontSizeGradient();
    updateGradient(gradient);
    return gradient;
  }

  @Override
  protected String getCheckBoxTitle() {
    return GIStermProResources.getInstance().getString("GradientPropertiesDialog.FontSize.CheckBox.Title");
  }
}
