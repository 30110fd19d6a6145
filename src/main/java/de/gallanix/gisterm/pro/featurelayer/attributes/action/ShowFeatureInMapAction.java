/*
 * Zoom-to-object action for a feature view details model. It listens to the model and re-evaluates
 * its enabled state on each change. When run, it shows and blinks the model's current item through
 * the feature view panel.
 */
package de.gallanix.gisterm.pro.featurelayer.attributes.action;

import de.gallanix.gisterm.pro.GisTermProIconResources;

import gis.gisterm.map.featureview.dialog.FeatureViewDetailsModel;
import gis.gisterm.map.featureview.dialog.FeatureViewPanel;
import gis.gisterm.map.featureview.model.IFeatureInfoObject;

import java.awt.Component;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;

public class ShowFeatureInMapAction extends SmartAction {

  private final FeatureViewDetailsModel model;

  public ShowFeatureInMapAction(FeatureViewDetailsModel model) {
    super(GisTermProIconResources.ZOOM_TO_OBJECT_ICON);
    Ensure.ensureArgumentNotNull(model);
    setToolTipText("Kartenbereich des ausgewählten Eintrags anzeigen");
    this.model = model;

    // Keeps the enabled state in step with the item the model currently holds.
    model.addChangeListener(new IChangeListener() {
      public void stateChanged() {
        updateEnabled();
      }

    });

    // Sets the state for the item present at construction, before any change is reported.
    updateEnabled();
  }

  private void updateEnabled() {
    final IFeatureInfoObject item = model.getFeatureInfoItem();
    // Enabled only when an item exists and its info data has a world box; an item whose box is
    // null leaves the action disabled.
    setEnabled(item != null && item.getFeatureInfoData().getWorldBox() != null);
  }

  protected void execute(Component parent) {
    // The item is read at click time from the model, not remembered from the last enabled check.
    IFeatureInfoObject item = model.getFeatureInfoItem();
    FeatureViewPanel.showAndBlink(parent, item);
  }

}
