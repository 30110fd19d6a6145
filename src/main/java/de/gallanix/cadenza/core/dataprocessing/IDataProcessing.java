package de.gallanix.cadenza.core.dataprocessing;

// SKEL
public interface IDataProcessing
{
}
