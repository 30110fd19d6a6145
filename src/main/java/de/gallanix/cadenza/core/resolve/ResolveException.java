package de.gallanix.cadenza.core.resolve;

// SKEL
public class ResolveException extends Exception
{
}
