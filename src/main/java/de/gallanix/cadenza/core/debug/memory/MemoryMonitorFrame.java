package de.gallanix.cadenza.core.debug.memory;

// SKEL
public class MemoryMonitorFrame
{
}
