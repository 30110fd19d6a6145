package de.gallanix.cadenza.core.util.position;

// SKEL
public interface IAnchorVisitor
{
}
