package de.gallanix.cadenza.core.environment;

// SKEL
public class DefaultEnvironment
{
}
