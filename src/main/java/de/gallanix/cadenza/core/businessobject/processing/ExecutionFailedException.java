package de.gallanix.cadenza.core.businessobject.processing;

// SKEL
public class ExecutionFailedException extends Exception
{
}
