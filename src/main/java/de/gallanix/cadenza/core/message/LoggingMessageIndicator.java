package de.gallanix.cadenza.core.message;

// SKEL
public class LoggingMessageIndicator
{
}
