package de.gallanix.cadenza.appsync.executer;

// SKEL
public interface ISemaphore
{
}
