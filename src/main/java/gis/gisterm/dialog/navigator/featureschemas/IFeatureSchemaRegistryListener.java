/*
 * Callback told once for each schema added to or removed from a registry.
 */
package gis.gisterm.dialog.navigator.featureschemas;

import gis.gistermserver.abstraction.featureschema.IFeatureSchema;

public interface IFeatureSchemaRegistryListener {

  public void dynamicFeatureSchemaAdded(final IFeatureSchema schema);

  public void dynamicFeatureSchemaRemoved(final IFeatureSchema schema);
}
