package de.gallanix.gis.gisterm.map.layer.selection;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;

/**
 * {@link IFeatureSelectionIdFactory} implementation that uses the unique IDs of the
 * {@link IFeatureProxy} as ID by default.
 */
public class DefaultFeatureSelectionIdFactory implements IFeatureSelectionIdFactory {

  @Override
  public IFeatureSelectionId createSelectionId(IFeatureProxy featureProxy) {
    IFeatureProxyId featureProxyId = featureProxy.getId();
    // A proxy without an id cannot be selected; this throws instead of creating an id from
    // nothing.
    if (featureProxyId == null) {
      throw new IllegalArgumentException("FeatureProxy id must not be null - was FeatureProxy "
          + featureProxy);
    }
    return new FeatureSelectionId(featureProxyId.getKeyValues());
  }

}
