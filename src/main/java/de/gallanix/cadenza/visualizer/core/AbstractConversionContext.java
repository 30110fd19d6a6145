package de.gallanix.cadenza.visualizer.core;

// SKEL
public abstract class AbstractConversionContext
{
}
