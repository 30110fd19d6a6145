/*
 * Describes a holder of database feature schemas. It offers a hook for listeners to schemas being
 * added and removed, a count of those schemas, and a full reload that reports progress and can be
 * interrupted.
 */
package gis.gisterm.dialog.navigator.featureschemas;

import gis.gisterm.session.ConnectionFailedException;

import net.gallanix.commons.core.progress.IProgressMonitor;

public interface IDbFeatureSchemaContainer {

  public void addFeatureSchemaRegistryListener(
      final IFeatureSchemaRegistryListener listener);

  public int getDbFeatureSchemaCount();

  public void reloadAllDbFeatureSchemas(
      final IProgressMonitor progressMonitor) throws InterruptedException,
      ConnectionFailedException;
}
