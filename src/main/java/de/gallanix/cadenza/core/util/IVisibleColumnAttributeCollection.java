package de.gallanix.cadenza.core.util;

// SKEL
public interface IVisibleColumnAttributeCollection
{
}
