/*
 * Supplies the fixed button setup for the edit-geometry action, with its icon and its label taken
 * from the shared edit resources.
 */
package de.gallanix.gis.gisterm.pro.edit.action;

import de.gallanix.gis.gisterm.pro.EditProMessages;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.EditIconResources;

import net.gallanix.commons.swing.action.ActionConfiguration;

public class EditGeometryButtonActionConfiguration extends ActionConfiguration {

  public EditGeometryButtonActionConfiguration() {
    // The first argument is null, as in the attributes configuration.
    super(null, EditIconResources.ICON_EDIT_GEOMETRY, EditProMessages.EditGeometryButtonActionConfiguration_EditGeometry);
  }
}
