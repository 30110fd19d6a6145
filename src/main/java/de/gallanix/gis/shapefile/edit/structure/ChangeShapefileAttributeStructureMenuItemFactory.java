/*
 * Builds the context-menu entries for adding and deleting shapefile attributes. Given a map
 * selection, it returns the empty item array unless the selection has a feature layer, the
 * injected predicate allows structure editing for it and the shapefile helper accepts the layer.
 * Otherwise it returns an add and a delete action, both in the MODIFY group and both sharing one
 * context.
 */
package de.gallanix.gis.shapefile.edit.structure;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.shapefile.edit.ShapefileFeatureLayerHelper;
import de.gallanix.gisterm.pro.map.popupmenu.IMapMenuItemFactory;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;

import gis.gisterm.map.FeatureLayer;

import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.swing.action.ActionGroupId;
import net.gallanix.commons.swing.action.GroupedMenuItem;

public final class ChangeShapefileAttributeStructureMenuItemFactory implements IMapMenuItemFactory {

  /**
   * Decides per layer whether structure editing is offered at all.
   */
  private final IPredicate<IFeatureLayer> structureEditEnabledPredicate;

  public ChangeShapefileAttributeStructureMenuItemFactory(
      IPredicate<IFeatureLayer> structureEditEnabledPredicate) {
    this.structureEditEnabledPredicate = structureEditEnabledPredicate;
  }

  @Override
  public GroupedMenuItem[] createMenuItems(IMapSelectionContext mapSelectionContext) {
    ChangeShapefileAttributeStructureContext context = new ChangeShapefileAttributeStructureContext(
        mapSelectionContext);
    FeatureLayer featureLayer = context.getFeatureLayer();
    // The checks short-circuit in this order, so the helper is only built for a non-null layer
    // that the predicate accepts.
    if (featureLayer == null
        || !structureEditEnabledPredicate.evaluate(featureLayer)
        || !new ShapefileFeatureLayerHelper(featureLayer).isApplicable()) {
      return EMPTY;
    }

    // Both actions read their layer from the same context when they run.
    AddShapefileAttributesAction addAction = new AddShapefileAttributesAction(context);
    DeleteShapefileAttributesAction deleteAction = new DeleteShapefileAttributesAction(context);

    return new GroupedMenuItem[] {
      new GroupedMenuItem(addAction, ActionGroupId.MODIFY),
      new GroupedMenuItem(deleteAction, ActionGroupId.MODIFY)
    };
  }
}
