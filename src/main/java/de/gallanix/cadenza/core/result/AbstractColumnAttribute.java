package de.gallanix.cadenza.core.result;

// SKEL
public abstract class AbstractColumnAttribute
{
}
