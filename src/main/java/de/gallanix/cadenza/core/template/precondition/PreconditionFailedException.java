package de.gallanix.cadenza.core.template.precondition;

// SKEL
public class PreconditionFailedException extends Exception
{
}
