/*
 * Environment base class that owns one ShutdownControl and forwards listener registration and
 * shutdown notification to it. Adding and removing are synchronized on the environment; subclasses
 * call fireSystemShutdown to notify the registered listeners.
 */
package gis.gisterm.environment;

import de.gallanix.lib.shutdown.IShutdownListener;
import de.gallanix.lib.shutdown.ShutdownControl;
import de.gallanix.lib.shutdown.ShutdownEvent;

import gis.gisterm.GisTermEnvironment;

public abstract class AbstractGisTermEnvironment implements GisTermEnvironment {

  private final ShutdownControl shutdownControl = new ShutdownControl();

  @Override
  public final synchronized void addShutdownListener(final IShutdownListener shutdownListener) {
    shutdownControl.addShutdownListener(shutdownListener);
  }

  @Override
  public final synchronized void removeShutdownListener(final IShutdownListener shutdownListener) {
    shutdownControl.removeShutdownListener(shutdownListener);
  }

  /**
   * Not synchronized, unlike registration; ordering and copying of listeners during the broadcast
   * are left to ShutdownControl.
   */
  protected final void fireSystemShutdown(final ShutdownEvent event) {
    shutdownControl.fireSystemShutdown(event);
  }
}
