/*
 * Passes exit and shutdown listener calls on to the CadenzaSystem instance, looked up anew on each
 * call.
 */
package de.gallanix.cadenza.core.extensions;

import de.gallanix.cadenza.core.CadenzaSystem;
import de.gallanix.lib.shutdown.IShutdownListener;

/**
 * Ends the program through {@link CadenzaSystem}.
 */
public class ExitProgramExtension implements IExitProgramExtension
{
  public void exit()
  {
    CadenzaSystem.getInstance().exit();
  }

  public void addShutdownListener(final IShutdownListener shutdownListener)
  {
    CadenzaSystem.getInstance().addShutdownListener(shutdownListener);
  }

  public void removeShutdownListener(final IShutdownListener shutdownListener)
  {
    CadenzaSystem.getInstance().removeShutdownListener(shutdownListener);
  }
}
