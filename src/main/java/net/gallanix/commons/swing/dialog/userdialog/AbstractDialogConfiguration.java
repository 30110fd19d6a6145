/*
 * Base for dialog configurations. It holds the page and the button configuration, asks for a modal
 * dialog with header, and accepts okay and cancel as they come. UserDialog hands in its container
 * through setDialogContainer when it builds its window. After closing, it calls
 * performAfterDispose, which records whether the dialog was cancelled.
 */
package net.gallanix.commons.swing.dialog.userdialog;

import java.awt.Component;

import javax.swing.JComponent;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.userdialog.buttons.DialogButtonConfigurationFactory;
import net.gallanix.commons.swing.dialog.userdialog.buttons.IDialogButtonConfiguration;

/**
 * Modal dialog with header and okay and cancel buttons, which closes on both; remembers whether it
 * was cancelled.
 */
public abstract class AbstractDialogConfiguration implements IDialogConfiguration
{
  private final IDialogPage dialogPage;
  private final IDialogButtonConfiguration buttonConfiguration;
  private IDialogContainer dialogContainer;
  private boolean canceled;

  public AbstractDialogConfiguration(IDialogPage dialogPage)
  {
    this(dialogPage, DialogButtonConfigurationFactory.createBoth());
  }

  public AbstractDialogConfiguration(IDialogPage dialogPage, IDialogButtonConfiguration buttonConfiguration)
  {
    Ensure.ensureArgumentNotNull(dialogPage);
    Ensure.ensureArgumentNotNull(buttonConfiguration);
    this.dialogPage = dialogPage;
    this.buttonConfiguration = buttonConfiguration;
  }

  @Override
  public IDialogPage getDialogPage()
  {
    return dialogPage;
  }

  @Override
  public IDialogButtonConfiguration getButtonConfiguration()
  {
    return buttonConfiguration;
  }

  @Override
  public boolean isModal()
  {
    return true;
  }

  @Override
  public boolean isHeaderPanelVisible()
  {
    return true;
  }

  @Override
  public JComponent[] createAdditionalButtons()
  {
    return new JComponent[0];
  }

  @Override
  public boolean performOk(Component parentComponent)
  {
    // Returning true lets the dialog close; subclasses return false to keep it open.
    return true;
  }

  @Override
  public boolean performCancel(Component parentComponent)
  {
    return true;
  }

  @Override
  public void performAfterDispose(boolean isCancelled)
  {
    // UserDialog.close calls this after the window and the page are disposed, so isCanceled stays
    // false until the dialog has closed.
    this.canceled = isCancelled;
  }

  /** Whether the dialog was closed by cancelling; valid after it closed. */
  public boolean isCanceled()
  {
    return canceled;
  }

  @Override
  public void setDialogContainer(IDialogContainer dialogContainer)
  {
    // Set when UserDialog builds its window; subclasses can then finish or cancel the dialog
    // through it.
    this.dialogContainer = dialogContainer;
  }

  /** The dialog showing this configuration, null before it is shown. */
  protected IDialogContainer getDialogContainer()
  {
    return dialogContainer;
  }
}
