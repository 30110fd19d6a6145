/*
 * Displays a fixed message as an HTML label with the icon for its type, spanning every column of
 * the dialog grid. Its current message is always that same final message, which is why registering
 * change listeners does nothing.
 */
package net.gallanix.commons.swing.dialog.message;

import javax.swing.JLabel;
import javax.swing.JPanel;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.IMessage;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.input.AbstractSmartDialogPanel;
import net.gallanix.commons.swing.dialog.userdialog.DialogHeaderPanel;
import net.gallanix.commons.swing.layout.GridDialogLayoutDataFactory;

/**
 * Shows a fixed message over the whole row and reports it to the page, so an error message keeps
 * the page from finishing.
 */
public class MessageDialogPanel extends AbstractSmartDialogPanel
{
  private final IMessage message;
  private final JLabel label;

  public MessageDialogPanel(IMessage message)
  {
    Ensure.ensureArgumentNotNull(message);
    this.message = message;
    // Wrapping the text in html tags makes JLabel render it as HTML, so any markup in the message
    // is interpreted.
    this.label = new JLabel("<html>" + message.getText() + "</html>", //$NON-NLS-1$ //$NON-NLS-2$
        DialogHeaderPanel.getIcon(message.getType()), JLabel.LEADING);
  }

  @Override
  public void addChangeListener(IChangeListener listener)
  {
    // the message never changes
  }

  @Override
  public IBasicMessage createOptionalCurrentMessage()
  {
    return message;
  }

  @Override
  public void requestFocus()
  {
    label.requestFocus();
  }

  @Override
  public int getColumnCount()
  {
    return 1;
  }

  @Override
  public void fillInto(JPanel panel, int columnCount)
  {
    // Spans all columnCount columns, although getColumnCount asks for only one.
    panel.add(label, GridDialogLayoutDataFactory.createHorizontalSpanData(columnCount));
  }
}
