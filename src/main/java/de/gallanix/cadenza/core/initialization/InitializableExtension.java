package de.gallanix.cadenza.core.initialization;

// SKEL
public class InitializableExtension
{
}
