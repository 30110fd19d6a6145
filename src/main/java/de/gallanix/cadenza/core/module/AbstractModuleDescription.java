package de.gallanix.cadenza.core.module;

// SKEL
public abstract class AbstractModuleDescription
{
}
