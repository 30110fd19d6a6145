package de.gallanix.cadenza.core.data;

// SKEL
public class DoubleInterval
{
}
