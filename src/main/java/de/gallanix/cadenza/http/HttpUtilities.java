package de.gallanix.cadenza.http;

// SKEL
public class HttpUtilities
{
}
