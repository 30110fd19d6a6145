package de.gallanix.cadenza.core;

// SKEL
public interface ICadenzaPlatform
{
}
