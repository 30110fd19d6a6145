package de.gallanix.cadenza.core.dataprocessing;

// SKEL
public abstract class AbstractProcessingOption
{
}
