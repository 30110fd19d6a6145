package de.gallanix.smartgraphics.view.snap.grid;

import net.gallanix.commons.core.model.AbstractChangeableModel;

/**
 * Whether the snap grid of an editor is shown; listeners hear of changes.
 */
public class GridConfigurationModel extends AbstractChangeableModel {

  private boolean gridVisible;

  public boolean isGridVisible() {
    return gridVisible;
  }

  public void setGridVisible(boolean gridVisible) {
    if (this.gridVisible != gridVisible) {
      this.gridVisible = gridVisible;
      fireChangeEvent();
    }
  }
}
