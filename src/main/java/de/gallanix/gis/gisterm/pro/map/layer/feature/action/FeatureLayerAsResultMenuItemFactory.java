/*
 * Adds two context menu items for a single layer, both in the EXECUTE group: taking the layer over
 * as a result and running a processing on it. No items are returned unless the application
 * instance exists, the layer is a FeatureLayer, a result is available and the layer offers at
 * least one object type.
 */
package de.gallanix.gis.gisterm.pro.map.layer.feature.action;

import de.gallanix.cadenza.core.businessobject.ICadenzaObjectType;
import de.gallanix.gisterm.pro.map.contextmenu.AbstractSingleLayerContextMenuFactory;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;

import gis.gisterm.GisTerm;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.FeatureLayer;

import net.gallanix.commons.swing.action.ActionGroupId;
import net.gallanix.commons.swing.action.GroupedMenuItem;

public final class FeatureLayerAsResultMenuItemFactory extends AbstractSingleLayerContextMenuFactory {

  @Override
  protected GroupedMenuItem[] createContextMenu(GenericLayer layer, IMapSelectionContext context) {
    // The null test comes first so isResultAvailable is only called on an existing instance.
    if (GisTerm.instance() == null || !(layer instanceof FeatureLayer)
        || !GisTerm.instance().isResultAvailable()) {
      return new GroupedMenuItem[] {};
    }
    FeatureLayer featureLayer = (FeatureLayer) layer;
    ICadenzaObjectType[] objectTypes = featureLayer.getCadenzaObjectTypesForTransformation();
    // With zero types the actions would have nothing to transform into, so no items are offered.
    if (objectTypes.length == 0) {
      return new GroupedMenuItem[] {};
    }
    return new GroupedMenuItem[] {
        new GroupedMenuItem(new FeatureLayerToTableResultAction(featureLayer), ActionGroupId.EXECUTE),
        new GroupedMenuItem(new ExecuteProcessingOnFeatureLayerAction(featureLayer), ActionGroupId.EXECUTE)
    };
  }
}
