package de.gallanix.cadenza.core.result;

// SKEL
public class ColumnAttribute
{
}
