/*
 * Builds the add and delete attribute entries for the map popup menu. Each call wraps the current
 * selection and the registry in a fresh ChangeSdoAttributeStructureContext, which both actions
 * share. The entries are offered only when a feature layer is selected and that layer passes both
 * the injected predicate and SdoLayerEditHelper.isApplicable.
 */
package de.gallanix.gis.sdo.management.layer.structure;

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
  private final IPredicate<IFeatureLayer> structureEditEnabledPredicate;

  public ChangeSdoAttributeStructureMenuItemFactory(
      FeatureSchemaRegistry featureSchemaRegistry,
      IPredicate<IFeatureLayer> structureEnditEnabledPredicate) {
    this.featureSchemaRegistry = featureSchemaRegistry;
    this.structureEditEnabledPredicate = structureEnditEnabledPredicate;
  }

  @Override
  public GroupedMenuItem[] createMenuItems(
      IMapSelectionContext mapSelectionContext) {
    ChangeSdoAttributeStructureContext context = new ChangeSdoAttributeStructureContext(
        mapSelectionContext, featureSchemaRegistry);
    FeatureLayer featureLayer = context.getFeatureLayer();
    // The null check comes first, so neither test is asked about a missing layer. If any condition
    // fails, EMPTY is returned and no entries appear.
    if ((featureLayer != null)
        && structureEditEnabledPredicate.evaluate(featureLayer)
        && SdoLayerEditHelper.isApplicable(featureLayer)) {
      AddSdoAttributesAction addAction = new AddSdoAttributesAction(context);
      DeleteSdoAttributesAction deleteAction = new DeleteSdoAttributesAction(context);
      // Both entries go into the MODIFY group, in add-then-delete order.
      return new GroupedMenuItem[] {
          new GroupedMenuItem(addAction, ActionGroupId.MODIFY),
          new GroupedMenuItem(deleteAction, ActionGroupId.MODIFY)
      };
    }
    return EMPTY;
  }
}
