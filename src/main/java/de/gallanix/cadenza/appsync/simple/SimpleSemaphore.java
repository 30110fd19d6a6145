package de.gallanix.cadenza.appsync.simple;

// SKEL
public class SimpleSemaphore
{
}
