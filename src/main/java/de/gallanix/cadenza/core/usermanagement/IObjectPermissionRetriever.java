package de.gallanix.cadenza.core.usermanagement;

/**
 * Gives the permissions of the user per object type.
 */
public interface IObjectPermissionRetriever
{
  /** Whether permissions are checked at all; without user management everything is allowed. */
  boolean isUserManagementActive();

  IObjectPermissions getPermissions(String objectType);
}
