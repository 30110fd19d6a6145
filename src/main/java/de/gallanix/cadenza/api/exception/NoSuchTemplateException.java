package de.gallanix.cadenza.api.exception;

// SKEL
public class NoSuchTemplateException extends Exception
{
}
