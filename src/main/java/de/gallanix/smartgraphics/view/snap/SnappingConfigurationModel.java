/*
 * Groups an editor's snapping settings, holding one grid model that is created with it and
 * returned to every caller.
 */
package de.gallanix.smartgraphics.view.snap;

import de.gallanix.smartgraphics.view.snap.grid.GridConfigurationModel;

/**
 * The snapping settings of a graphics editor.
 */
public class SnappingConfigurationModel {

  private final GridConfigurationModel gridConfigurationModel = new GridConfigurationModel();

  public GridConfigurationModel getGridConfigurationModel() {
    return gridConfigurationModel;
  }
}
