package de.gallanix.cadenza.core.util.data;

/**
 * Marker for data that other code attaches to a model, keyed by its type.
 */
public interface IAdditionalData
{
}
