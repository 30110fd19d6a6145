package de.gallanix.cadenza.http;

// SKEL
public interface IProxyProvider
{
}
