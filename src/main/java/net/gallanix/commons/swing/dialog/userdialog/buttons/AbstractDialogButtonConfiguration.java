/*
 * Base configuration that reports both buttons as shown and takes both texts from the shared
 * dialog resources, so a subclass overrides only the methods whose answer differs.
 */
package net.gallanix.commons.swing.dialog.userdialog.buttons;

import net.gallanix.commons.swing.dialog.BasicDialogResources;

/**
 * Both buttons, labelled "OK" and "Abbrechen"; subclasses change what differs.
 */
public abstract class AbstractDialogButtonConfiguration implements IDialogButtonConfiguration
{
  @Override
  public boolean isOkayButtonAvailable()
  {
    return true;
  }

  @Override
  public boolean isCancelButtonAvailable()
  {
    return true;
  }

  @Override
  public String getOkayButtonText()
  {
    return BasicDialogResources.OK_TEXT_SMART;
  }

  @Override
  public String getCancelButtonText()
  {
    return BasicDialogResources.CANCEL_TEXT_SMART;
  }
}
