/*
 * Contract for reading and replacing the map's graphics edit configuration.
 */
package de.gallanix.gis.gisterm.map;

import gis.gisterm.gcore.display.mode.edit.GraphicsEditObjectConfiguration;

public interface IEditConfigurationModel {
  GraphicsEditObjectConfiguration getEditConfiguration();

  void setEditConfiguration(GraphicsEditObjectConfiguration editConfiguration);
}
