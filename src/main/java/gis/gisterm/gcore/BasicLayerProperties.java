/*
 * Common layer settings: the name lives as the text of a colored legend entry, visibility is held
 * in a VisibilityModel, and a flag decides whether the layer appears in printed legends.
 * AbstractGenericLayer delegates to one instance of this.
 */
package gis.gisterm.gcore;

import de.gallanix.lib.gui.text.ColoredText;
import de.gallanix.lib.gui.text.IColoredText;

import gis.gisterm.map.legend.LegendTexts;

import java.awt.Color;

public class BasicLayerProperties {

  /**
   * Starts as an empty black label in the default theme font; setName and getName change only its
   * text.
   */
  private final IColoredText themeText = createDefaultLegendText();

  private final VisibilityModel visibilityModel = new VisibilityModel();

  private boolean isLegendPrintEnabled = true;

  /**
   * Returns a new object on each call, so callers never share one legend text.
   */
  public static IColoredText createDefaultLegendText() {
    return new ColoredText("", LegendTexts.DEFAULT_THEME_FONT, Color.BLACK);
  }

  public void setName(final String label) {
    themeText.setText(label);
  }

  public String getName() {
    return themeText.getText();
  }

  /**
   * Copies settings from the given text into the existing legend text instead of replacing it, so
   * holders of getLegendText see the change.
   */
  public void adjustLegendTextTo(final IColoredText coloredText) {
    themeText.adjustTo(coloredText);
  }

  public IColoredText getLegendText() {
    return themeText;
  }

  public VisibilityModel getVisibilityModel() {
    return visibilityModel;
  }

  public boolean isVisible() {
    return visibilityModel.isVisible();
  }

  public void setVisible(final boolean visible) {
    visibilityModel.setVisible(visible);
  }

  public boolean isLegendPrintEnabled() {
    return isLegendPrintEnabled;
  }

  public void setLegendPrintEnabled(final boolean isLegendPrintEnabled) {
    this.isLegendPrintEnabled = isLegendPrintEnabled;
  }

}
