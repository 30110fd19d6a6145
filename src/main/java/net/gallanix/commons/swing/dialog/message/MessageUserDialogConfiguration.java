/*
 * Builds a user dialog with one page that shows a single message as a label with its type's icon
 * and the given buttons. The header panel is hidden, so that label carries the whole text.
 */
package net.gallanix.commons.swing.dialog.message;

import javax.swing.JComponent;
import javax.swing.JLabel;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.IMessage;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogConfiguration;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;
import net.gallanix.commons.swing.dialog.userdialog.DialogHeaderPanel;
import net.gallanix.commons.swing.dialog.userdialog.buttons.IDialogButtonConfiguration;

/**
 * User dialog that only shows a message, with the given buttons.
 */
public class MessageUserDialogConfiguration extends AbstractDialogConfiguration
{
  public MessageUserDialogConfiguration(final IMessage message, IDialogButtonConfiguration buttonConfiguration)
  {
    super(new AbstractDialogPage(message)
    {
      @Override
      public String getTitle()
      {
        // A message without its own title gets a fixed default title.
        return message.getTitle() == null ? "Hinweis" : message.getTitle(); //$NON-NLS-1$
      }

      @Override
      public IBasicMessage createCurrentMessage()
      {
        // With null here, UserDialog falls back to the page's default message, which is the
        // message passed in, so its isErrorMessage decides whether okay is enabled.
        return null;
      }

      @Override
      public JComponent createContent()
      {
        // The text goes into an HTML label as it is, without the escaping DialogHeaderPanel
        // applies to its message.
        return new JLabel("<html>" + message.getText() + "</html>", //$NON-NLS-1$ //$NON-NLS-2$
            DialogHeaderPanel.getIcon(message.getType()), JLabel.LEADING);
      }
    }, buttonConfiguration);
  }

  @Override
  public boolean isHeaderPanelVisible()
  {
    // Hidden because the label in the content already shows the message.
    return false;
  }
}
