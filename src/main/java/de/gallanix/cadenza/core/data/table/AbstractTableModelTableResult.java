package de.gallanix.cadenza.core.data.table;

// SKEL
public abstract class AbstractTableModelTableResult
{
}
