package de.gallanix.cadenza.visualizer.core.variable;

// SKEL
public class VisualizerTextVariableConverter
{
}
