/*
 * Map selection context for structure-change actions that also carries the feature schema
 * registry. The registry is checked for null at construction, so the add and delete actions can
 * reload schemas after changing a table.
 */
package de.gallanix.gis.sdo.management.layer.structure;

import de.gallanix.gis.gisterm.pro.edit.structure.AbstractChangeAttributeStructureContext;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;

import net.gallanix.commons.core.util.Ensure;

public class ChangeSdoAttributeStructureContext extends AbstractChangeAttributeStructureContext {

  private final FeatureSchemaRegistry featureSchemaRegistry;

  public ChangeSdoAttributeStructureContext(
      IMapSelectionContext context,
      FeatureSchemaRegistry featureSchemaRegistry) {
    super(context);
    Ensure.ensureArgumentNotNull(featureSchemaRegistry);
    this.featureSchemaRegistry = featureSchemaRegistry;
  }

  public FeatureSchemaRegistry getFeatureSchemaRegistry() {
    return featureSchemaRegistry;
  }
}
