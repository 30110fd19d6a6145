/*
 * Requests a lock on specific features of a layer by delegating to the edit strategy, inside the
 * error handling of AbstractAcquireLockPerformer. Its three constructor arguments are stored
 * without checks.
 */
package de.gallanix.gis.gisterm.pro.edit.performer;

import de.gallanix.cadenza.core.file.lock.UnableToAcquireLockException;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.gis.gisterm.pro.edit.layer.WriteToDatasourceDeniedException;
import de.gallanix.lib.io.DisyIOException;

public class AcquireLockPerformer extends AbstractAcquireLockPerformer {

  private final IFeatureLayerAndThemeLayerId featureLayerSelection;
  private final IFeatureLayerEditStrategy editStrategy;
  /**
   * The array is stored as given, so later changes by the caller are seen by acquireLock.
   */
  private final IFeatureProxy[] featureProxies;

  public AcquireLockPerformer(IFeatureLayerAndThemeLayerId featureLayerSelection, IFeatureLayerEditStrategy editStrategy, IFeatureProxy[] featureProxies) {
    this.featureLayerSelection = featureLayerSelection;
    this.editStrategy = editStrategy;
    this.featureProxies = featureProxies;
  }

  @Override
  protected void acquireLock() throws DisyIOException, WriteToDatasourceDeniedException, UnableToAcquireLockException {
    // Returns normally once the lock is held; each exception goes to the base class's perform,
    // which reports it to the user.
    editStrategy.acquireLock(featureLayerSelection, featureProxies);
  }
}
