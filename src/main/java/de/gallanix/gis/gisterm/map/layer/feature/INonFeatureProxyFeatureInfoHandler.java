/*
 * Narrows the generic feature-info handler contract to handlers that produce
 * INonFeatureProxyFeatureInfoResult results.
 */
package de.gallanix.gis.gisterm.map.layer.feature;

import de.gallanix.gis.gisterm.map.layer.feature.info.IFeatureInfoHandler;

import gis.gisterm.gcore.display.algorithm.INonFeatureProxyFeatureInfoResult;

public interface INonFeatureProxyFeatureInfoHandler extends
    IFeatureInfoHandler<INonFeatureProxyFeatureInfoResult> {
}
