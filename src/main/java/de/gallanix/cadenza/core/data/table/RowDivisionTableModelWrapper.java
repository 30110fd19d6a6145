package de.gallanix.cadenza.core.data.table;

// SKEL
public class RowDivisionTableModelWrapper
{
}
