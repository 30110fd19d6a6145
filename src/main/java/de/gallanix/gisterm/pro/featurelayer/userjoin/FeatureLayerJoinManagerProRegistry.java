/*
 * Holds join managers in registration order and serves them both as a full array and by key
 * lookup. The same instance can take registrations and answer the lookups made by the join panels.
 */
package de.gallanix.gisterm.pro.featurelayer.userjoin;

import de.gallanix.gis.gisterm.module.JoinTypeKey;
import de.gallanix.gisterm.pro.featurelayer.userjoin.panel.IFeatureLayerJoinManagerProProvider;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

public class FeatureLayerJoinManagerProRegistry implements
    IFeatureLayerJoinManagerProProvider,
    IFeatureLayerJoinManagerProRegistry {

  /**
   * Order follows registration, and duplicates are kept because nothing checks for them.
   */
  private final List<IFeatureLayerJoinManagerPro> joinManagers = new ArrayList<>();

  @Override
  public void register(IFeatureLayerJoinManagerPro joinManager) {
    joinManagers.add(joinManager);
  }

  @Override
  public IFeatureLayerJoinManagerPro[] getRegisteredObjects() {
    // Returns a new array on each call, so callers that change it do not touch the registry's
    // list.
    return joinManagers.toArray(new IFeatureLayerJoinManagerPro[joinManagers.size()]);
  }

  @Override
  public IFeatureLayerJoinManagerPro getRegisteredObject(JoinTypeKey joinTypeKey) {
    // A null key is rejected, so callers must resolve tables without a join type key themselves,
    // as UserJoinedKeyTableModelUi does.
    Ensure.ensureArgumentNotNull(joinTypeKey);
    // This is a linear scan where the first manager with an equal key wins, so a later duplicate
    // key is never returned; null means no match.
    for (IFeatureLayerJoinManagerPro manager : joinManagers) {
      if (joinTypeKey.equals(manager.getKey())) {
        return manager;
      }
    }
    return null;
  }

}
