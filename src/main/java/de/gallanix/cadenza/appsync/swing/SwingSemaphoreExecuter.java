package de.gallanix.cadenza.appsync.swing;

// SKEL
public class SwingSemaphoreExecuter
{
}
