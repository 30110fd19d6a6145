package de.gallanix.cadenza.core.modification;

// SKEL
public class ColumnAttributeModificationSetHandler
{
}
