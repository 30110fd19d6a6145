package de.gallanix.cadenza.core.navigator;

// SKEL
public class ExternalResourceLocation
{
}
