package de.gallanix.cadenza.visualizer.spatial.generation.debug;

// SKEL
public class DemoSpatialConversionContext
{
}
