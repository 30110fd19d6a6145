package de.gallanix.cadenza.core;

import de.gallanix.lib.shutdown.IShutdownListener;
import de.gallanix.lib.shutdown.ShutdownControl;
import de.gallanix.lib.shutdown.ShutdownEvent;

/**
 * What happens when the program is closed: the shutdown listeners are told, then the virtual
 * machine ends if the close operation says so.
 */
public final class CadenzaSystem
{
  /** Closing only tells the shutdown listeners. */
  public static final int CLOSE_OPERATION_NOTIFY = 0;
  /** Closing tells the shutdown listeners and ends the virtual machine. */
  public static final int CLOSE_OPERATION_EXIT = 1;

  private static final CadenzaSystem INSTANCE = new CadenzaSystem();

  private final ShutdownControl shutdownControl = new ShutdownControl();
  private volatile int closeOperation = CLOSE_OPERATION_NOTIFY;

  private CadenzaSystem()
  {
  }

  public static CadenzaSystem getInstance()
  {
    return INSTANCE;
  }

  public void setCloseOperation(final int closeOperation)
  {
    if (closeOperation != CLOSE_OPERATION_NOTIFY && closeOperation != CLOSE_OPERATION_EXIT)
    {
      throw new IllegalArgumentException("Unknown close operation: " + closeOperation); //$NON-NLS-1$
    }
    this.closeOperation = closeOperation;
  }

  public int getCloseOperation()
  {
    return closeOperation;
  }

  public void addShutdownListener(final IShutdownListener listener)
  {
    shutdownControl.addShutdownListener(listener);
  }

  public void removeShutdownListener(final IShutdownListener listener)
  {
    shutdownControl.removeShutdownListener(listener);
  }

  /** Tells the shutdown listeners and, with {@link #CLOSE_OPERATION_EXIT}, ends the program. */
  public void exit()
  {
    shutdownControl.fireSystemShutdown(new ShutdownEvent(this));
    if (closeOperation == CLOSE_OPERATION_EXIT)
    {
      System.exit(0);
    }
  }
}
