package de.gallanix.cadenza.core.resolve;

// SKEL
public interface IStringResolver
{
}
