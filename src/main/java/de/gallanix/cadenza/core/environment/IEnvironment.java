package de.gallanix.cadenza.core.environment;

// SKEL
public interface IEnvironment
{
}
