/*
 * Builds the white strip shown above a user dialog's content: a bold title, an optional
 * description, and the message about the current input with its type's icon. UserDialog sets the
 * title and description once when it builds the window and sets the message on each state update.
 */
package net.gallanix.commons.swing.dialog.userdialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;

/**
 * Top area of a dialog: title, description and the message about the current input.
 */
public class DialogHeaderPanel
{
  private final JPanel panel = new JPanel(new BorderLayout(4, 4));
  private final JLabel titleLabel = new JLabel();
  private final JLabel descriptionLabel = new JLabel();
  private final JLabel messageLabel = new JLabel();

  public DialogHeaderPanel()
  {
    titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
    final JPanel texts = new JPanel(new BorderLayout(2, 2));
    texts.setOpaque(false);
    texts.add(titleLabel, BorderLayout.NORTH);
    texts.add(descriptionLabel, BorderLayout.CENTER);
    texts.add(messageLabel, BorderLayout.SOUTH);
    panel.add(texts, BorderLayout.CENTER);
    panel.setBackground(Color.WHITE);
    // A gray line at the bottom separates the header from the content; the empty border adds 8
    // pixels of padding.
    panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.GRAY),
        BorderFactory.createEmptyBorder(8, 8, 8, 8)));
  }

  public JComponent getContent()
  {
    return panel;
  }

  public void setTitle(String title)
  {
    titleLabel.setText(title);
  }

  public void setDescription(String description)
  {
    descriptionLabel.setText(description);
    // Hidden when empty so no blank row takes space.
    descriptionLabel.setVisible(description != null && description.length() > 0);
  }

  public void setMessage(IBasicMessage message)
  {
    // A single space keeps the label's height when there is no message, so the header does not
    // jump. Message text is escaped and wrapped in HTML so its line breaks show.
    messageLabel.setText(message == null || message.getText() == null ? " " //$NON-NLS-1$
        : "<html>" + escape(message.getText()) + "</html>"); //$NON-NLS-1$ //$NON-NLS-2$
    messageLabel.setIcon(message == null ? null : getIcon(message.getType()));
  }

  private static String escape(String text)
  {
    // The ampersand must be replaced first, or the ampersand of each &lt; would be escaped again.
    // For example, a<b & c followed by a line break and d becomes a&lt;b &amp; c<br>d.
    return text.replace("&", "&amp;").replace("<", "&lt;").replace("\n", "<br>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
  }

  /** The option pane icon for messages of the given type, none for normal ones. */
  public static Icon getIcon(MessageType type)
  {
    // type must not be null, since a switch on null throws NullPointerException; types other than
    // the three listed get no icon.
    switch (type)
    {
      case ERROR:
        return UIManager.getIcon("OptionPane.errorIcon"); //$NON-NLS-1$
      case WARNING:
        return UIManager.getIcon("OptionPane.warningIcon"); //$NON-NLS-1$
      case INFORMATION:
        return UIManager.getIcon("OptionPane.informationIcon"); //$NON-NLS-1$
      default:
        return null;
    }
  }
}
