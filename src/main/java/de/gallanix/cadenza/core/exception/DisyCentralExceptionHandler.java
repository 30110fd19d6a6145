package de.gallanix.cadenza.core.exception;

// SKEL
public class DisyCentralExceptionHandler
{
}
