package de.gallanix.cadenza.visualizer.core.backgroundmap;

// SKEL
public class BackgroundMapOptions
{
}
