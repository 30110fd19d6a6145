/*
 * Provider with no join managers: every call returns a new empty array, and every key lookup
 * returns null. With it, AddJoinAction finds no applicable manager, and UserJoinedKeyTableModelUi
 * can only label tables that have no join type key.
 */
package de.gallanix.gisterm.pro.featurelayer.userjoin.panel;

import de.gallanix.gis.gisterm.module.JoinTypeKey;
import de.gallanix.gisterm.pro.featurelayer.userjoin.IFeatureLayerJoinManagerPro;

public final class NullFeatureLayerJoinManagerProProvider implements IFeatureLayerJoinManagerProProvider {

  @Override
  public IFeatureLayerJoinManagerPro[] getRegisteredObjects() {
    return new IFeatureLayerJoinManagerPro[0];
  }

  @Override
  public IFeatureLayerJoinManagerPro getRegisteredObject(JoinTypeKey joinTypeKey) {
    return null;
  }

}
