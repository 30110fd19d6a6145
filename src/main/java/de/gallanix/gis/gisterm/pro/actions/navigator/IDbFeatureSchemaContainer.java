/*
 * Contract used by the reload action: the action listens for schema changes, uses the count to
 * enable itself, and calls the reload, which reports progress and may be interrupted or fail to
 * connect.
 */
package de.gallanix.gis.gisterm.pro.actions.navigator;

import gis.gisterm.dialog.navigator.featureschemas.IFeatureSchemaRegistryListener;
import gis.gisterm.session.ConnectionFailedException;

import net.gallanix.commons.core.progress.IProgressMonitor;

public interface IDbFeatureSchemaContainer {

  public abstract void addFeatureSchemaRegistryListener(
      IFeatureSchemaRegistryListener featureSchemaRegistryListener);

  public abstract int getDbFeatureSchemaCount();

  public abstract void reloadAllDbFeatureSchemas(IProgressMonitor progressMonitor)
      throws InterruptedException, ConnectionFailedException;

}
