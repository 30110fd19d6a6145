/*
 * Adapts the permission retriever's write check to the layer predicate interface for use in
 * aggregated enable checks.
 */
package de.gallanix.gis.gisterm.pro.edit.enabled;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.pro.edit.permission.ILayerPermissionRetriever;

import net.gallanix.commons.core.predicate.IPredicate;

public class WritePermissionPredicate implements IPredicate<IFeatureLayer> {

  private final ILayerPermissionRetriever permissionRetriever;

  public WritePermissionPredicate(ILayerPermissionRetriever permissionRetriever) {
    this.permissionRetriever = permissionRetriever;
  }

  @Override
  public boolean evaluate(IFeatureLayer value) {
    // Every evaluation asks the retriever again; nothing is cached here.
    return permissionRetriever.hasWritePermission(value);
  }

}
