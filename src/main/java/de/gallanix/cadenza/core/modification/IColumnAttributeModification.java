package de.gallanix.cadenza.core.modification;

// SKEL
public interface IColumnAttributeModification
{
}
