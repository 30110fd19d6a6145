package de.gallanix.cadenza.core.module.object;

// SKEL
public interface ICadenzaCoreModuleObject
{
}
