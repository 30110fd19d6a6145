/*
 * Supplies the fixed button setup for the edit-attributes action, with its icon and its label
 * taken from the shared edit resources.
 */
package de.gallanix.gis.gisterm.pro.edit.action;

import de.gallanix.gis.gisterm.pro.EditProMessages;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.EditIconResources;

import net.gallanix.commons.swing.action.ActionConfiguration;

public class EditAttributesButtonActionConfiguration extends ActionConfiguration {

  public EditAttributesButtonActionConfiguration() {
    // The first constructor argument is passed as null; only the icon and the text are set here.
    super(null, EditIconResources.ICON_EDIT_ATTRIBUTES, EditProMessages.EditAttributesButtonActionConfiguration_EditAttributes);
  }
}
