package de.gallanix.cadenza.visualizer.core.backgroundmap.converter;

// SKEL
public interface IGeoFileUrlFactory
{
}
