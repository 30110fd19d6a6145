/*
 * Contract through which LegendPropertiesPanel delegates confirming, cancelling, refreshing and
 * displaying legend settings.
 */
package de.gallanix.gisterm.pro.featurelayer.legend;

import javax.swing.JComponent;

public interface ILegendControlStrategy {

  public void confirmViewSelection();

  public void cancelViewSelection();

  public JComponent getContent();

  public String getPanelName();

  public void updateView();
}
