package de.gallanix.cadenza.visualizer.core.backgroundmap.xml;

// SKEL
public class BackgroundMapOptionsPersister
{
}
