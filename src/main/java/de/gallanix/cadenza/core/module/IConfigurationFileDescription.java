package de.gallanix.cadenza.core.module;

// SKEL
public interface IConfigurationFileDescription
{
}
