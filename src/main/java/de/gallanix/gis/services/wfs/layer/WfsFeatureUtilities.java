/*
 * Maps feature proxies to their GeoTools ids, for use where a WFS request needs feature ids
 * instead of proxies.
 */
package de.gallanix.gis.services.wfs.layer;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.webmapclient.geotools.IGeoToolsBasedFeatureProxy;

import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.ITransformer;

public class WfsFeatureUtilities {
  public static String[] getFeatureIds(IFeatureProxy[] featureProxies) {
    // The first pass retypes the proxies as IGeoToolsBasedFeatureProxy, and the second reads each
    // one's GeoTools id, so every proxy passed in must be GeoTools-based.
    IGeoToolsBasedFeatureProxy[] wfsFeatureProxies = ArrayUtilities.transform(
        featureProxies,
        IGeoToolsBasedFeatureProxy.class);
    String[] featureIds = ArrayUtilities.transform(wfsFeatureProxies, String.class,
        new ITransformer<IGeoToolsBasedFeatureProxy, String>() {
          @Override
          public String transform(IGeoToolsBasedFeatureProxy input) {
            return input.getGeoToolsId();
          }
        });
    return featureIds;
  }
}
