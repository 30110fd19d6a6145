/*
 * Builds the popup menu entries for changing an SDO layer's attribute structure. For each map
 * selection it wraps the selection and the registry in a new context. If the selected feature
 * layer qualifies, it returns an add action and a delete action that share that context, both in
 * the MODIFY group.
 */
package de.gallanix.gis.sdo.edit.structure;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.sdo.edit.SdoLayerEditHelper;
import de.gallanix.gisterm.pro.map.popupmenu.IMapMenuItemFactory;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.gisterm.map.FeatureLayer;

import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.swing.action.ActionGroupId;
import net.gallanix.commons.swing.action.GroupedMenuItem;

public class ChangeSdoAttributeStructureMenuItemFactory implements IMapMenuItemFactory {

  private final FeatureSchemaRegistry featureSchemaRegistry;
  /**
   * Decides whether structure editing is enabled for a given layer; neither field is null-checked
   * here.
   */
  private final IPredicate<IFeatureLayer> structureEditEnabledPredicate;

  public ChangeSdoAttributeStructureMenuItemFactory(FeatureSchemaRegistry featureSchemaRegistry,
      IPredicate<IFeatureLayer> structureEnditEnabledPredicate) {
    this.featureSchemaRegistry = featureSchemaRegistry;
    this.structureEditEnabledPredicate = structureEnditEnabledPredicate;
  }

  @Override
  public GroupedMenuItem[] createMenuItems(IMapSelectionContext mapSelectionContext) {
    ChangeSdoAttributeStructureContext context = new ChangeSdoAttributeStructureContext(mapSelectionContext,
        featureSchemaRegistry);
    FeatureLayer featureLayer = context.getFeatureLayer();
    // Three conditions are checked in order: a layer must be selected, the predicate must accept
    // it, and SdoLayerEditHelper must report it applicable. The null check comes first so the
    // later calls never get null, and any failing condition yields EMPTY, so no entries appear.
    if (featureLayer == null || !structureEditEnabledPredicate.evaluate(featureLayer)
        || !SdoLayerEditHelper.isApplicable(featureLayer)) {
      return EMPTY;
    }

    // Both actions share one context, so they act on the same layer and registry.
    AddSdoAttributesAction addAction = new AddSdoAttributesAction(context);
    DeleteSdoAttributesAction deleteAction = new DeleteSdoAttributesAction(context);
    return new GroupedMenuItem[] {
        new GroupedMenuItem(addAction, ActionGroupId.MODIFY),
        new GroupedMenuItem(deleteAction, ActionGroupId.MODIFY),
    };
  }

}
