/*
 * Contract for a legend editing view. The setters load a layer's values into it, the getUpdated
 * methods hand back the edited values, performCancel abandons edits, and disableSpecialFeatures
 * turns off controls that a layer type does not use.
 */
package de.gallanix.gisterm.pro.featurelayer.legend;

import de.gallanix.lib.gui.text.IColoredText;

import gis.gisterm.map.legend.ILegendTexts;
import gis.gistermserver.abstraction.legend.LegendLabelStyle;

import javax.swing.JComponent;

public interface ILegendAttributesView {

  public JComponent getContent();

  public void setLegendAttributes(LegendLabelStyle labelStyle);

  public void setLegendAttributes(ILegendTexts texts);

  public void setThemeNameText(IColoredText themeNameText);

  public ILegendTexts getUpdatedLegendAttributes();

  public LegendLabelStyle getUpdatedLabelStyle();

  public IColoredText getUpdatedThemeText();

  public void performCancel();

  public void disableSpecialFeatures();

  public boolean isLegendPrintEnabled();

  public void setLegendPrintEnabled(boolean legendPrintEnabled);
}
