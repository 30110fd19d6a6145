package de.gallanix.gis.gisterm.initialization;

import de.gallanix.cadenza.core.ICadenzaPlatform;

/**
 * Use NullGisTermInitializationListener where a listener is required but nothing should happen.
 */
public interface IGisTermInitializationListener {

  /**
   * This method is called as soon as the Cadenza platform is initialized.
   * 
   * @param cadenzaPlatform
   *          the cadenza Platform
   */
  public void platformCreated(ICadenzaPlatform cadenzaPlatform);
}
