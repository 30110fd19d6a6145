package de.gallanix.cadenza.core.properties;

// SKEL
public interface IInvalidTableEntriesProperties
{
}
