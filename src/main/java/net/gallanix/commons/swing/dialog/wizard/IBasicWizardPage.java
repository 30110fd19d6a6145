package net.gallanix.commons.swing.dialog.wizard;

import javax.swing.JComponent;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.dialog.input.IRequestFinishListener;

/**
 * A page as the wizard dialog shows it: title, message, content and whether the user may go on.
 */
public interface IBasicWizardPage
{
  String getTitle();

  /** Short text under the title, or null. */
  String getDescription();

  /** The content, built on first call and the same afterwards. */
  JComponent getContent();

  /** The message for the current input, never null. */
  IBasicMessage getMessage();

  boolean canFlipToNextPage();

  boolean canFinish();

  /** Called when the user leaves the page forward or finishes; false keeps the page. */
  boolean performOk();

  void pageActivated();

  void pageDeactivated();

  /** Fills the page from the wizard's data, before the page is shown first. */
  void initializeFromData();

  void requestFocus();

  boolean isHelpAvailable();

  void performHelp();

  void addInputValidChangeListener(IChangeListener listener);

  void addRequestFinishListener(IRequestFinishListener listener);
}
