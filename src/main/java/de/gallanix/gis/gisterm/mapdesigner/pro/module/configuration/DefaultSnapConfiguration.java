/*
 * Snap settings that always report the grid as visible.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.module.configuration;

public class DefaultSnapConfiguration implements ISnapConfiguration {

  @Override
  public boolean isGridVisible() {
    return true;
  }
}
