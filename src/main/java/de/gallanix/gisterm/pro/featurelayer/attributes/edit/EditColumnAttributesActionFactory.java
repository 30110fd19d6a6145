/*
 * Supplies the attribute table with the column-attribute editing action. It returns no action when
 * the context's selection has no feature layer, and otherwise exactly one action bound to that
 * selection.
 */
package de.gallanix.gisterm.pro.featurelayer.attributes.edit;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gisterm.pro.featurelayer.attributes.IAttributeTableActionFactory;
import de.gallanix.gisterm.pro.featurelayer.attributes.IGisTermAttributeTableContext;

import javax.swing.Action;

public class EditColumnAttributesActionFactory implements IAttributeTableActionFactory {

  @Override
  public Action[] createAction(IGisTermAttributeTableContext context) {
    IFeatureLayerAndThemeLayerId featureLayerSelection = context.getFeatureLayerSelection();
    IFeatureLayer featureLayer = featureLayerSelection.getFeatureLayer();
    // An empty array rather than null, so callers can loop over the result without a check.
    if (featureLayer == null) {
      return new Action[0];
    }
    return new Action[] { new EditColumnAttributesAction(featureLayerSelection) };
  }

}
