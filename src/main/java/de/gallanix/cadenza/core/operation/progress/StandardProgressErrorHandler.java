package de.gallanix.cadenza.core.operation.progress;

// SKEL
public class StandardProgressErrorHandler
{
}
