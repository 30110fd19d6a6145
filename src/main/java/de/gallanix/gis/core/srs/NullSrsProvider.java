/*
 * ISrsProvider with no system to offer; getSrs always returns null.
 */
package de.gallanix.gis.core.srs;

public class NullSrsProvider implements ISrsProvider {

  @Override
  public Srs getSrs() {
    return null;
  }

}
