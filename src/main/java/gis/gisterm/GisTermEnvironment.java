package gis.gisterm;

import de.gallanix.lib.shutdown.IShutdownListener;

/**
 * Provides some environment specific features for the GisTerm application.
 * <p>
 * This interface should be implemented by any GisTerm client environment.
 * </p>
 */
public interface GisTermEnvironment {

  /**
   * Closes the current GisTerm application.
   */
  public void closeApplication();

  /**
   * Adds a <code>IShutdownListener</code> to the environment.
   */
  public void addShutdownListener(IShutdownListener listener);

  /**
   * Removes a <code>IShutdownListener</code> from the environment.
   */
  public void removeShutdownListener(IShutdownListener listener);

}
