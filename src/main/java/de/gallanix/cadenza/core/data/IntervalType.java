package de.gallanix.cadenza.core.data;

// SKEL
public enum IntervalType
{
}
