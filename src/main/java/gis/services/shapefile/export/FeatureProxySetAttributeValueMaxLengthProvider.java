/*
 * Finds, for a named attribute, the longest string form of its value across a fixed array of
 * feature proxies, so a dBase export can size its text columns.
 */
package gis.services.shapefile.export;

import de.gallanix.cadenza.integration.dbase.export.tableresult.IStringAttributeValueMaxLengthProvider;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

import net.gallanix.commons.core.util.Ensure;

public class FeatureProxySetAttributeValueMaxLengthProvider implements
    IStringAttributeValueMaxLengthProvider {

  private final IFeatureProxy[] featureProxies;

  public FeatureProxySetAttributeValueMaxLengthProvider(IFeatureProxy[] featureProxies) {
    Ensure.ensureArgumentNotNull(featureProxies);
    this.featureProxies = featureProxies;
  }

  @Override
  public int getMaxStringLength(String attributeName) {
    int length = 0;
    for (IFeatureProxy featureProxy : featureProxies) {
      Object attributeValue = featureProxy.getAttributeValue(attributeName);
      // String.valueOf turns a null value into "null", so a null counts as length 4; an empty
      // array leaves the result at 0.
      length = Math.max(length, String.valueOf(attributeValue).length());
    }
    return length;
  }
}
