/*
 * Supplies one feature type fixed at construction. getRequiredFeatureType returns that same
 * non-null instance on every call and never throws.
 */
package gis.gisterm.management;

import gis.gistermserver.abstraction.featureschema.IFeatureType;

import net.gallanix.commons.core.util.Ensure;

/**
 * <code>IFeatureTypeProvider</code> for a single static <code>IFeatureType</code>.
 */
public class StaticFeatureTypeProvider<T extends IFeatureType> implements IFeatureTypeProvider<T> {

  private final T featureType;

  public StaticFeatureTypeProvider(T featureType) {
    Ensure.ensureArgumentNotNull(featureType);
    this.featureType = featureType;
  }

  @Override
  public T getRequiredFeatureType() {
    return featureType;
  }

}
