package de.gallanix.cadenza.visualizer.pro.backgroundmap;

// SKEL
public class BackgroundMapPanel
{
}
