package de.gallanix.cadenza.core.resources;

// SKEL
public interface IResource
{
}
