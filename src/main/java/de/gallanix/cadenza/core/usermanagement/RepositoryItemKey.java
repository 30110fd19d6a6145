package de.gallanix.cadenza.core.usermanagement;

// SKEL
public class RepositoryItemKey
{
}
