/*
 * Adds a text constructor that wraps the string in a BasicMessage and passes it to the other
 * constructor, which hands the message to the superclass unchanged.
 */
package net.gallanix.commons.swing.dialog.userdialog.page;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;

/**
 * Dialog page whose default message may be given as text.
 */
public abstract class AbstractDialogPage extends net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage
{
  public AbstractDialogPage(String defaultMessageText)
  {
    this(new BasicMessage(defaultMessageText));
  }

  public AbstractDialogPage(IBasicMessage defaultMessage)
  {
    super(defaultMessage);
  }
}
