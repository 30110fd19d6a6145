package de.gallanix.cadenza.core.module.object;

// SKEL
public class CompositeStringResolver
{
}
