package de.gallanix.cadenza.core.navigator;

// SKEL
public abstract class AbstractTypeNodeGenerator
{
}
