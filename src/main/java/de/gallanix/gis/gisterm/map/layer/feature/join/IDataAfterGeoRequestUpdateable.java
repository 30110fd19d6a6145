/*
 * Hook for refreshing data from the feature proxies that a geo request produced. Implementations
 * report failure with ExecutionFailedException.
 */
package de.gallanix.gis.gisterm.map.layer.feature.join;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxySet;

public interface IDataAfterGeoRequestUpdateable {

  public void updateData(IFeatureProxySet featureProxies) throws ExecutionFailedException;
}
