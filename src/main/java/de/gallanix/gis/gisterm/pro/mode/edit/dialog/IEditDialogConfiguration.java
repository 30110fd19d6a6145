/*
 * Describes how an edit dialog is set up and how it reacts to the user. It supplies the actions
 * and texts to show, and it is called back on cancel, on confirming the edited geometry and when
 * edit mode ends abnormally.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog;

import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;

import java.awt.Component;

import net.gallanix.commons.swing.action.IActionConfiguration;

public interface IEditDialogConfiguration {

  public IActionConfiguration getConfirmActionConfiguration();
  
  public String getTitle();
  
  public String getDefaultMessageText();
  
  public IActionConfiguration getOptionalDeleteActionConfiguration();

  public boolean handleCancel(Component parentComponent,EditData editData);
  
  public boolean handleConfirmEditGeometry(Component parentComponent, EditGeometry editGeometry);

  public void handleModeExitedAbnormally(Component parentComponent);
  
}
