package de.gallanix.cadenza.core.message;

// SKEL
public interface IProxyMessageIndicator
{
}
