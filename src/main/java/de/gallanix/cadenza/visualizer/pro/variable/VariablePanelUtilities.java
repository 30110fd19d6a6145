package de.gallanix.cadenza.visualizer.pro.variable;

// SKEL
public class VariablePanelUtilities
{
}
