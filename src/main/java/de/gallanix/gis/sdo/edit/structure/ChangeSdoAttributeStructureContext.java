/*
 * Map-selection context for structure changes that also carries the feature schema registry, so
 * the actions can reload a schema after changing columns.
 */
package de.gallanix.gis.sdo.edit.structure;

import de.gallanix.gis.gisterm.pro.edit.structure.AbstractChangeAttributeStructureContext;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;

import net.gallanix.commons.core.util.Ensure;

public class ChangeSdoAttributeStructureContext extends AbstractChangeAttributeStructureContext {

  /**
   * Must not be null; the constructor checks this before storing it.
   */
  private final FeatureSchemaRegistry featureSchemaRegistry;

  public ChangeSdoAttributeStructureContext(IMapSelectionContext context,
      FeatureSchemaRegistry featureSchemaRegistry) {
    super(context);
    Ensure.ensureArgumentNotNull(featureSchemaRegistry);
    this.featureSchemaRegistry = featureSchemaRegistry;
  }

  public FeatureSchemaRegistry getFeatureSchemaRegistry() {
    return featureSchemaRegistry;
  }

}
