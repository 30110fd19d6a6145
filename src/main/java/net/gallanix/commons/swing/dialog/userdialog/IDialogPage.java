package net.gallanix.commons.swing.dialog.userdialog;

import javax.swing.JComponent;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.dialog.input.IRequestFinishListener;
import net.gallanix.commons.swing.events.ICheckInputValidListener;

/**
 * Content of a user dialog: title, message about the current input, the widgets, and what happens
 * on okay and cancel.
 */
public interface IDialogPage
{
  String getTitle();

  /** Short text shown under the title, or null. */
  String getDescription();

  IBasicMessage getDefaultMessage();

  /** The message for the current input; an error message keeps the dialog from finishing. */
  IBasicMessage createCurrentMessage();

  JComponent createContent();

  void requestFocus();

  boolean canFinish();

  /** Called when the user confirms; false keeps the dialog open. */
  boolean performOk();

  /** Called when the user cancels; false keeps the dialog open. */
  boolean performCancel();

  void dispose();

  boolean isHelpAvailable();

  void performHelp();

  void setInputValidListener(ICheckInputValidListener inputValidListener);

  void addInputValidChangeListener(IChangeListener changeListener);

  void updateInputValid();

  void addRequestFinishListener(IRequestFinishListener requestFinishListener);

  void removeRequestFinishListener(IRequestFinishListener requestFinishListener);

  /** Called when the page becomes visible. */
  default void pageActivated()
  {
    // nothing to do by default
  }

  /** Called when the page is left. */
  default void pageDeactivated()
  {
    // nothing to do by default
  }
}
