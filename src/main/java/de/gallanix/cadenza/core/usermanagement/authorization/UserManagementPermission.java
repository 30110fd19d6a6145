package de.gallanix.cadenza.core.usermanagement.authorization;

// SKEL
public enum UserManagementPermission
{
}
