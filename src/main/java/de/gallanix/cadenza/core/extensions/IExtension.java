package de.gallanix.cadenza.core.extensions;

// SKEL
public interface IExtension
{
}
