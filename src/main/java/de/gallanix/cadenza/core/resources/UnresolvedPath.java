package de.gallanix.cadenza.core.resources;

// SKEL
public class UnresolvedPath
{
}
