package de.gallanix.cadenza.core.util.position;

// SKEL
public enum Anchor
{
}
