package de.gallanix.cadenza.core.information;

// SKEL
public class RepositoryItemObjectKey
{
}
