package de.gallanix.lib.shutdown;

import java.util.EventObject;

/**
 * The system that fires it shuts down.
 */
public class ShutdownEvent extends EventObject
{
  private static final long serialVersionUID = 1L;

  public ShutdownEvent(final Object source)
  {
    super(source);
  }
}
