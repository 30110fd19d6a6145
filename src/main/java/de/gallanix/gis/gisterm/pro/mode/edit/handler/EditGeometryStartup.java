/*
 * Decides whether the user may begin drawing a new geometry in edit mode. Starting is allowed at
 * once when the strategy permits it alongside an existing geometry, or when the edit data holds
 * none yet. Otherwise a modal-style information dialog explains that only one geometry can be
 * drawn at a time and offers to discard the current one. The answer is true unless the user
 * cancels. This class only answers; it never clears the edit data itself.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler;

import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.IEditGeometryStrategy;
import de.gallanix.gis.gisterm.pro.mode.handler.geometry.IGeometryStartup;

import java.awt.Component;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.message.MessageUserDialogConfiguration;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;
import net.gallanix.commons.swing.dialog.userdialog.buttons.DialogButtonConfigurationFactory;
import net.gallanix.commons.swing.dialog.userdialog.buttons.IDialogButtonConfiguration;

public class EditGeometryStartup implements IGeometryStartup {

  private final EditData editData;
  private final IEditGeometryStrategy strategy;

  public EditGeometryStartup(EditData editModeData, IEditGeometryStrategy strategy) {
    Ensure.ensureArgumentNotNull(editModeData);
    Ensure.ensureArgumentNotNull(strategy);
    this.editData = editModeData;
    this.strategy = strategy;
  }

  @Override
  public boolean startNewGeometry(Component parentComponent) {
    // Either condition is enough, so a strategy that allows existing geometries never shows the
    // dialog.
    if (strategy.isGeometryStartupWithExistingGeometryAllowed() || editData.getEditGeometry() == null) {
      return true;
    }
    final String reason =
        "Es kann immer nur eine Geometrie gleichzeitig erfasst werden. Um die Geometrie neu zu erfassen, k\u00f6nnen Sie die aktuelle Geometrie verwerfen."; //$NON-NLS-1$
    final IDialogButtonConfiguration buttonText =
        DialogButtonConfigurationFactory.createBothWithOkayText("Geometrie verwerfen"); //$NON-NLS-1$
    final MessageUserDialogConfiguration dialog = new MessageUserDialogConfiguration(new Message(reason,
        MessageType.INFORMATION), buttonText);
    final UserDialog userDialog = new UserDialog(parentComponent, dialog);
    userDialog.show();
    // Cancel yields false, so the caller does not start drawing.
    return !userDialog.isCanceled();
  }
}
