package de.gallanix.lib.shutdown;

/**
 * Told when the system shuts down, to release what it holds.
 */
public interface IShutdownListener
{
  void shutdown(ShutdownEvent event);
}
