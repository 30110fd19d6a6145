/*
 * Answers both layer permission questions through one shared check, which asks an object
 * permission retriever about the object type "Layer", keyed by the layer's repository item key.
 */
package de.gallanix.gis.gisterm.pro.edit.permission;

import de.gallanix.cadenza.core.usermanagement.IObjectPermissionRetriever;
import de.gallanix.cadenza.core.usermanagement.IObjectPermissions;
import de.gallanix.cadenza.core.usermanagement.authorization.UserManagementPermission;
import de.gallanix.gis.gisterm.layer.cadenza.RepositoryItemLayerRole;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;

import net.gallanix.commons.core.util.Ensure;

public class LayerPermissionRetriever implements ILayerPermissionRetriever {

  private final IObjectPermissionRetriever permissionRetriever;

  public LayerPermissionRetriever(IObjectPermissionRetriever permissionRetriever) {

    // A null retriever fails here at construction rather than on the first permission check.
    Ensure.ensureArgumentNotNull(permissionRetriever);

    this.permissionRetriever = permissionRetriever;

  }

  @Override
  public boolean hasWritePermission(IFeatureLayer layer) {

    return hasPermission(layer, UserManagementPermission.WRITE);

  }

  @Override
  public boolean hasStructureChangePermission(IFeatureLayer layer) {

    return hasPermission(layer, UserManagementPermission.STRUCTURE);

  }

  /**
   * Both public methods differ only in the permission they pass here, so any change to the lookup
   * rules applies to write and structure checks alike.
   */
  private boolean hasPermission(IFeatureLayer layer, UserManagementPermission permissionType) {

    // When user management is off, every layer is granted every permission; this check runs first,
    // so layers without a repository role are also allowed in that case.
    if (!permissionRetriever.isUserManagementActive()) {
      return true;
    }

    // With user management on, a layer with no repository item role has no key to look up, so it
    // is denied.
    if (!layer.hasRole(RepositoryItemLayerRole.class)) {
      return false;
    }

    RepositoryItemLayerRole itemLayerRole = layer.getRole(RepositoryItemLayerRole.class);

    // Permissions are fetched anew on each call for the object type "Layer" and then queried with
    // this layer's key and the requested permission.
    IObjectPermissions permissions = permissionRetriever.getPermissions("Layer"); //$NON-NLS-1$

    return permissions.hasPermission(itemLayerRole.getRepositoryItemKey(), permissionType);
  }
}
