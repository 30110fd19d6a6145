/*
 * Describes a one-out-of-many selection dialog for choosing a single FeatureLayer from a fixed
 * array, which becomes the target layer for a legend. The base dialog takes its items from
 * getItems and renders them through the object UI. It also shows the German title, label, prompt
 * and empty-selection error returned here.
 */
package de.gallanix.gisterm.pro.navigator.action;

import de.gallanix.gisterm.pro.map.theme.GenericLayerObjectUi;

import gis.gisterm.map.FeatureLayer;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.input.select.AbstractOneOutOfManyDialogConfiguration;
import net.gallanix.commons.swing.ui.IObjectUi;

public class FeatureLayerSelectionDialogConfiguration extends AbstractOneOutOfManyDialogConfiguration<FeatureLayer> {

  private final FeatureLayer[] featureLayers;

  /**
   * Rejects a null array or any null element up front. The array is stored directly without
   * copying, so later changes made by the caller show up in getItems.
   */
  public FeatureLayerSelectionDialogConfiguration(final FeatureLayer[] featureLayers) {
    Ensure.ensureArgumentNotNull(featureLayers);
    Ensure.ensureArgumentArrayContentsNotNull(featureLayers);
    this.featureLayers = featureLayers;
  }

  @Override
  public FeatureLayer[] getItems() {
    return featureLayers;
  }

  @Override
  public IObjectUi<FeatureLayer> getObjectUi() {
    // A new GenericLayerObjectUi is created on every call rather than cached.
    return new GenericLayerObjectUi<FeatureLayer>();
  }

  @Override
  public String getNoItemSelectedErrorMessageText() {
    return "Es wurde kein Thema ausgew\u00e4hlt. Bitte w\u00e4hlen Sie eines aus.";
  }

  @Override
  public String getDefaultMessageText() {
    return "Bitte w\u00e4hlen Sie ein Thema aus, auf das die Legende angewandt werden soll.";
  }

  @Override
  public String getTitle() {
    return "Legende auf Thema anwenden";
  }

  @Override
  public String getLabel() {
    return "Verf\u00fcgbare Themen:";
  }

}
