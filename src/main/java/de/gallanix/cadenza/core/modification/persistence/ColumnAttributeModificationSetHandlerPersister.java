package de.gallanix.cadenza.core.modification.persistence;

// SKEL
public class ColumnAttributeModificationSetHandlerPersister
{
}
