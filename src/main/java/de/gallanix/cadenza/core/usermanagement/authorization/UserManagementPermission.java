package de.gallanix.cadenza.core.usermanagement.authorization;

/**
 * Permissions that can be given on repository objects.
 */
public enum UserManagementPermission
{
  READ,
  WRITE,
  STRUCTURE;
}
