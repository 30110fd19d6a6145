package de.gallanix.cadenza.core.extensions;

/**
 * Marker for objects that a registry hands out by their type or id.
 */
public interface IExtension
{
}
