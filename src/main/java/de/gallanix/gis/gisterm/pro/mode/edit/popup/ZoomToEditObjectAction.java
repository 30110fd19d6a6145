/*
 * Menu action that zooms the edit mode's display to the bounding box of the geometry being edited,
 * and is enabled only while such a geometry exists.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.popup;

import de.gallanix.cadenza.pro.icon.ZoomIconResources;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IEditDisplayMode;

import gis.gisterm.gcore.WorldBox;
import gis.gisterm.gcore.display.algorithm.ZoomAlgorithm;

import java.awt.Component;

public class ZoomToEditObjectAction extends AbstractEditModeAction {

  public ZoomToEditObjectAction(IEditDisplayMode mode) {
    super(mode, "Gesamten Editierbereich anzeigen");
    setIcon(ZoomIconResources.ZOOM_TO_EXTENT_ICON);
  }

  @Override
  protected void adjustEnabled() {
    // Because the action is disabled without an edit geometry, execute can use it without a null
    // check.
    setEnabled(getEditData().getEditGeometry() != null);
  }

  @Override
  protected void execute(Component parentComponent) {
    // The geometry's envelope is its axis-aligned bounding box, so a single point yields a box
    // with zero width and height.
    final WorldBox wb = new WorldBox(getEditData().getEditGeometry().getAsGeometry().getEnvelopeInternal());
    ZoomAlgorithm.zoomToZoomedUp(getEditMode().getDisplay(), wb);
  }
}
