package de.gallanix.cadenza.core.resources.persistence;

// SKEL
public class ResourcePersister
{
}
