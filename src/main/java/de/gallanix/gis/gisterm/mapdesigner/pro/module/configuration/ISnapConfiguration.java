/*
 * Contract for snap settings, limited to whether the grid is shown.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.module.configuration;

public interface ISnapConfiguration {

  public boolean isGridVisible();

}
