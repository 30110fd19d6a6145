/*
 * Write side of the join manager registry, used to add managers.
 */
package de.gallanix.gisterm.pro.featurelayer.userjoin;

public interface IFeatureLayerJoinManagerProRegistry {
  public void register(IFeatureLayerJoinManagerPro joinManager);

}
