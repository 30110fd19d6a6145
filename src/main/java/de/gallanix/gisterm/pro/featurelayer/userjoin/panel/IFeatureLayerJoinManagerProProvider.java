/*
 * Read side of the join manager registry: the full list of managers, or one manager found by its
 * join type key.
 */
package de.gallanix.gisterm.pro.featurelayer.userjoin.panel;

import de.gallanix.gis.gisterm.module.JoinTypeKey;
import de.gallanix.gisterm.pro.featurelayer.userjoin.IFeatureLayerJoinManagerPro;

public interface IFeatureLayerJoinManagerProProvider {

  IFeatureLayerJoinManagerPro[] getRegisteredObjects();

  IFeatureLayerJoinManagerPro getRegisteredObject(JoinTypeKey joinTypeKey);
}
