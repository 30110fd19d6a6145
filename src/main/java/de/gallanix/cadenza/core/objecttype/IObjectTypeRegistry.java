package de.gallanix.cadenza.core.objecttype;

// SKEL
public interface IObjectTypeRegistry
{
}
