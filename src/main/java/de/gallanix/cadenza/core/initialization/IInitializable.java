package de.gallanix.cadenza.core.initialization;

// SKEL
public interface IInitializable
{
}
