/*
 * Supplies a feature type on request; DefaultFeatureTypeProvider resolves it from a schema.
 */
package gis.gisterm.management;

import gis.gistermserver.abstraction.featureschema.IFeatureType;

public interface IFeatureTypeProvider<T extends IFeatureType> {
  public T getRequiredFeatureType();
}
