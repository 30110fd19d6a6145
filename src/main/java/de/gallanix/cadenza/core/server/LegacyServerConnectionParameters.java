package de.gallanix.cadenza.core.server;

// SKEL
public class LegacyServerConnectionParameters
{
}
