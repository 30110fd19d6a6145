package de.gallanix.cadenza.core.result;

// SKEL
public interface IColumnAttribute
{
}
