/*
 * Dialog page for buffering with three panels bound to the shared model in order: layer selection
 * from the given candidates, distance, and result theme name. Edits go straight into the model,
 * which the action reads after the dialog closes.
 */
package de.gallanix.gisterm.pro.layer.popup.feature.operation;

import de.gallanix.gisterm.pro.layer.popup.feature.ThemeSelectionComponent;

import gis.gisterm.map.FeatureLayer;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanelsBuilder;
import net.gallanix.commons.swing.dialog.input.SmartDialogPage;

public class FeatureLayerGeometryBufferDialogPage extends SmartDialogPage {

  private final FeatureLayerGeometryBufferModel model;
  private final FeatureLayer[] featureLayers;

  public FeatureLayerGeometryBufferDialogPage(FeatureLayerGeometryBufferModel model, FeatureLayer[] featureLayers) {
    super(new BasicMessage("Bitte w\u00e4hlen Sie das Thema und den Abstand aus und geben Sie einen Namen f\u00fcr das Zielthema an."));
    // A null model or candidate array is rejected at construction, before any panel is built.
    Ensure.ensureArgumentNotNull(model);
    Ensure.ensureArgumentNotNull(featureLayers);
    this.model = model;
    this.featureLayers = featureLayers;
  }

  @Override
  protected void addPanels(ISmartDialogPanelsBuilder builder) {
    final ThemeSelectionComponent<FeatureLayer> themeSelectionComponent = new ThemeSelectionComponent<FeatureLayer>(
        "Thema:",
        model.getLayerModel(),
        featureLayers);
    builder.add(themeSelectionComponent);

    // This panel carries the check that rejects a missing or zero distance.
    builder.add(new DistanceDialogPanel(model.getDistanceModel()));

    builder.add(new ThemeNameDialogPanel(model.getThemeNameModel()));
  }

  @Override
  public String getTitle() {
    return "Geometrische Operation";
  }
}
