/*
 * A named layer that a layer panel can query and update for its legend text, theme text and legend
 * printing flag.
 */
package gis.gisterm.map.legend;

import de.gallanix.lib.gui.text.IColoredText;

import gis.gisterm.gcore.NamedLayer;

public interface ILayerPanelPossessor extends NamedLayer {

  void updateLegendText(IColoredText layerText);

  IColoredText getThemeText();

  void setLegendPrintEnabled(boolean enabled);

  boolean isLegendPrintEnabled();

  void notifyLegendSettingsChanged();

}
