package de.gallanix.cadenza.core.extensions;

import de.gallanix.lib.shutdown.IShutdownListener;

/**
 * Ends the program, asking the registered shutdown listeners first.
 */
public interface IExitProgramExtension extends IPlatformExtension
{
  void exit();

  void addShutdownListener(IShutdownListener shutdownListener);

  void removeShutdownListener(IShutdownListener shutdownListener);
}
