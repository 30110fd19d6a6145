/*
 * Implements the platform-created callback as a no-op, usable wherever a listener is required but
 * no reaction is wanted.
 */
package de.gallanix.gis.gisterm.initialization;

import de.gallanix.cadenza.core.ICadenzaPlatform;

public class NullGisTermInitializationListener implements IGisTermInitializationListener {

  @Override
  public void platformCreated(ICadenzaPlatform cadenzaPlatform) {
    // do nothing
  }

}
