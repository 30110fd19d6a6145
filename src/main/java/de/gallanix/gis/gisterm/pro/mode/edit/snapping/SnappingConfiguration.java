/*
 * Reads the snapping settings from an edit display mode on every call and caches nothing. Each
 * result therefore reflects the mode's current options, edit geometry and view scale.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.snapping;

import de.gallanix.gis.gisterm.gfx.core.INearestPointFinder;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IEditDisplayMode;

public class SnappingConfiguration implements ISnappingConfiguration {

  final IEditDisplayMode displayMode;

  public SnappingConfiguration(IEditDisplayMode editDisplayMode) {
    displayMode = editDisplayMode;
  }

  @Override
  public INearestPointFinder getNearestPointFinder() {
    // The finder is built for the geometry being edited, at the map's current scale.
    return displayMode
        .getModel()
        .getOptions()
        .getNearestPointFinder(displayMode.getModel().getData().getEditGeometry(),
            displayMode.getDisplay().getMapModel().getViewProperties().getScale());
  }

  @Override
  public int getSnappingRadius() {
    return displayMode.getModel().getOptions().getSnappingRadius();
  }

  @Override
  public boolean isTraceOutline() {
    return displayMode.getModel().getOptions().isTraceOutline();
  }

}
