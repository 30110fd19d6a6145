/*
 * Toolbar action that flips grid visibility on the grid model of the given snapping settings each
 * time it runs.
 */
package de.gallanix.smartgraphics.view.snap.grid;

import de.gallanix.smartgraphics.view.snap.SnappingConfigurationModel;

import java.awt.Component;

import net.gallanix.commons.swing.action.SmartAction;

/**
 * Toolbar action switching the snap grid of an editor on and off.
 */
public class SnapConfigurationAction extends SmartAction {

  private static final long serialVersionUID = 1L;

  private final SnappingConfigurationModel model;

  public SnapConfigurationAction(SnappingConfigurationModel model) {
    super("Raster"); //$NON-NLS-1$
    this.model = model;
    setToolTipText("Raster ein- oder ausblenden"); //$NON-NLS-1$
  }

  @Override
  protected void execute(Component parentComponent) {
    GridConfigurationModel grid = model.getGridConfigurationModel();
    // Each run inverts the current state; since the value always differs, the model fires a change
    // every time.
    grid.setGridVisible(!grid.isGridVisible());
  }
}
