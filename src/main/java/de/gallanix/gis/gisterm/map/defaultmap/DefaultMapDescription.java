/*
 * Immutable value holding the default map's mmlName, as read or written by the persistence
 * classes.
 */
package de.gallanix.gis.gisterm.map.defaultmap;

public class DefaultMapDescription {

  private final String defaultMmlName;

  public DefaultMapDescription(String defaultMmlName) {
    this.defaultMmlName = defaultMmlName;
  }

  public String getDefaultMmlName() {
    return defaultMmlName;
  }
}
