package de.gallanix.cadenza.appsync.extension;

// SKEL
public interface IExecutionQueue
{
}
