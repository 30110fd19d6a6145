package de.gallanix.cadenza.core.dataprocessing;

// SKEL
public class StringObjectKey
{
}
