/*
 * Edits the attributes of one feature through a dialog that is handled by
 * EditAttributesPerformerFragment. Current values are read from the feature proxy, and saving goes
 * through the edit strategy. The layer's data is reloaded after a successful save.
 */
package de.gallanix.gis.gisterm.pro.edit.performer;

import de.gallanix.cadenza.api.result.IAttributeValueProvider;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePairList;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.lib.io.DisyIOException;

import java.awt.Component;

public class EditAttributesPerformer extends AbstractFeatureLayerEditPerfromer {

  public EditAttributesPerformer(IFeatureLayerAndThemeLayerId featureLayerSelection, IFeatureLayerEditStrategy editStrategy) {
    super(featureLayerSelection, editStrategy);
  }

  public boolean perform(Component parentComponent, final IFeatureProxy featureProxy) {

    // plug in strategies
    IAttributeValueProvider attributeValueProvider = new IAttributeValueProvider() {
      @Override
      public Object getAttributeValue(String attributeName) {
        return featureProxy.getAttributeValue(attributeName);
      }
    };

    // Uses the selection and strategy handed in by the fragment, but always writes to the feature
    // proxy captured from perform.
    ISaveStrategy saveStrategy = new ISaveStrategy() {
      @Override
      public FeatureSaveResult save(
          IFeatureLayerAndThemeLayerId featureLayerSelection,
          AttributeValuePairList values,
          IFeatureLayerEditStrategy editStrategy) throws DisyIOException {
        FeatureSaveResult result = editStrategy.applyAttributeChanges(featureLayerSelection, featureProxy, values);
        // Reloading only on OK leaves the displayed data as it was when the save did not succeed.
        if (result == FeatureSaveResult.OK) {
          featureLayerSelection.getFeatureLayer().getFeatureLayerDataProvider().reload();
        }
        return result;
      }
    };
    // fragment realizes the dialog
    EditAttributesPerformerFragment fragment = new EditAttributesPerformerFragment(this.getFeatureLayerSelection(), getEditStrategy());
    // The result of perform is whatever the fragment returns for the dialog and the save.
    return fragment.editAttributesAndSave(parentComponent, attributeValueProvider, saveStrategy, true);
  }
}
