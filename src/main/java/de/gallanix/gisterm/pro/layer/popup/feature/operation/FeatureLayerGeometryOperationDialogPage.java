/*
 * Dialog page where the user picks two feature layers and names the target theme for a binary
 * geometry operation, with every choice written into a shared FeatureLayerGeometryOperationModel.
 * addPanels binds two theme selectors to the model's first and second layer values and a name
 * panel to its theme name value. addAdditionalMessages adds an error when both layer selections
 * are the same. The title is stored and returned unchanged.
 */
package de.gallanix.gisterm.pro.layer.popup.feature.operation;

import de.gallanix.gisterm.pro.layer.popup.feature.ThemeSelectionComponent;

import gis.gisterm.map.FeatureLayer;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.HighestPriorityMessageBuilder;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanelsBuilder;
import net.gallanix.commons.swing.dialog.input.SmartDialogPage;

public class FeatureLayerGeometryOperationDialogPage extends SmartDialogPage {

  private final FeatureLayerGeometryOperationModel model;
  private final FeatureLayer[] featureLayers;
  private final String title;
  
  public FeatureLayerGeometryOperationDialogPage(
  		final FeatureLayerGeometryOperationModel model,
  		final FeatureLayer[] featureLayers,
  		final String title) {
    
    super(new BasicMessage("Bitte wählen Sie die beiden Themen aus und geben Sie einen Namen für das Zielthema an."));
    
    Ensure.ensureArgumentNotNull(model);
    Ensure.ensureArgumentNotNull(featureLayers);
    Ensure.ensureArgumentNotNull(title);
    
    this.model = model;
    this.featureLayers = featureLayers;
    this.title = title;
  }
  
  @Override
  protected void addAdditionalMessages(final HighestPriorityMessageBuilder builder) {
    super.addAdditionalMessages(builder);
    // This compares references with ==, not equals, so only the same layer object counts as
    // identical. When neither layer is chosen yet, null == null also raises the error.
    if(model.getFirstLayerModel().getValue() ==	model.getSecondLayerModel().getValue()) {
      builder.addMessage(new BasicMessage("Ursprungs und Zielthema sind identisch.", MessageType.ERROR));  
    }
  }

  @Override
  protected void addPanels(final ISmartDialogPanelsBuilder builder) {
    // Both selectors offer the same featureLayers array, so the user can pick one layer twice;
    // addAdditionalMessages reports that case.
    final ThemeSelectionComponent<FeatureLayer> firstThemeSelectionComponent = new ThemeSelectionComponent<FeatureLayer>("Erstes Thema:", model.getFirstLayerModel(), featureLayers);
    final ThemeSelectionComponent<FeatureLayer> secondThemeSelectionComponent = new ThemeSelectionComponent<FeatureLayer>("Zweites Thema:", model.getSecondLayerModel(), featureLayers);
    builder.add(firstThemeSelectionComponent);
    builder.add(secondThemeSelectionComponent);
    builder.add(new ThemeNameDialogPanel(model.getThemeNameModel()));
  }

  public String getTitle() {
    return title;
  }
}
