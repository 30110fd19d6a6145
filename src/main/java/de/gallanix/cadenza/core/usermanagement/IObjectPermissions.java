package de.gallanix.cadenza.core.usermanagement;

import de.gallanix.cadenza.core.usermanagement.authorization.UserManagementPermission;

/**
 * The permissions of the user on the objects of one type.
 */
public interface IObjectPermissions
{
  boolean hasPermission(IRepositoryItemKey itemKey, UserManagementPermission permission);
}
