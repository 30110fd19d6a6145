/*
 * Fixes the generic feature info handler to results carrying feature proxy info objects.
 */
package de.gallanix.gis.gisterm.map.layer.feature;

import de.gallanix.gis.gisterm.map.layer.feature.info.IFeatureInfoHandler;

import gis.gisterm.gcore.display.algorithm.IFeatureProxyFeatureInfoResult;

public interface IFeatureProxyFeatureInfoHandler extends IFeatureInfoHandler<IFeatureProxyFeatureInfoResult> {

}
