package net.gallanix.commons.swing.dialog.userdialog;

import net.gallanix.commons.core.message.IBasicMessage;

/**
 * Dialog page that can always finish, has no help, and does nothing on okay and cancel; subclasses
 * give the title, the content and the current message.
 */
public abstract class AbstractDialogPage extends AbstractMessagePage
    implements net.gallanix.commons.swing.dialog.userdialog.page.IDialogPage
{
  public AbstractDialogPage(IBasicMessage defaultMessage)
  {
    super(defaultMessage);
  }

  @Override
  public String getDescription()
  {
    return null;
  }

  @Override
  public void requestFocus()
  {
    // no preferred component
  }

  @Override
  public boolean canFinish()
  {
    return true;
  }

  @Override
  public boolean performOk()
  {
    return true;
  }

  @Override
  public boolean performCancel()
  {
    return true;
  }

  @Override
  public void dispose()
  {
    // nothing to release
  }

  @Override
  public boolean isHelpAvailable()
  {
    return false;
  }

  @Override
  public void performHelp()
  {
    // no help available
  }
}
