package de.gallanix.cadenza.core;

// SKEL
public class RenderingException extends Exception
{
}
