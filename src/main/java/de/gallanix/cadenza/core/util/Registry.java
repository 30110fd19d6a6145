package de.gallanix.cadenza.core.util;

// SKEL
public class Registry
{
}
