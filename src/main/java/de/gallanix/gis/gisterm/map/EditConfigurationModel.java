/*
 * Plain holder for the current graphics edit configuration; it is null until set, and setting it
 * notifies no one.
 */
package de.gallanix.gis.gisterm.map;

import gis.gisterm.gcore.display.mode.edit.GraphicsEditObjectConfiguration;

public class EditConfigurationModel implements IEditConfigurationModel {
  private GraphicsEditObjectConfiguration editConfiguration;

  @Override
  public GraphicsEditObjectConfiguration getEditConfiguration() {
    return editConfiguration;
  }

  @Override
  public void setEditConfiguration(GraphicsEditObjectConfiguration editConfiguration) {
    this.editConfiguration = editConfiguration;
  }
}
