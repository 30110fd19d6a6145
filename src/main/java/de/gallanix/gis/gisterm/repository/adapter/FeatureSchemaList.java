/*
 * Keeps feature schemas once each, in the order first added, ignoring duplicates;
 * getFeatureSchemas returns a fresh array, so callers can iterate it while the set changes.
 */
package de.gallanix.gis.gisterm.repository.adapter;

import gis.gistermserver.abstraction.featureschema.IFeatureSchema;

import java.util.LinkedHashSet;
import java.util.Set;

public class FeatureSchemaList {
  private final Set featureSchemas = new LinkedHashSet();

  public IFeatureSchema[] getFeatureSchemas() {
    return (IFeatureSchema[]) featureSchemas.toArray(
        new IFeatureSchema[featureSchemas.size()]);
  }

  public void remove(IFeatureSchema featureSchema) {
    this.featureSchemas.remove(featureSchema);
  }

  public void add(IFeatureSchema featureSchema) {
    this.featureSchemas.add(featureSchema);
  }
}
