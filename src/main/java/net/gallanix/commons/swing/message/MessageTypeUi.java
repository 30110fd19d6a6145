/*
 * Singleton that maps each MessageType to a fixed label and to an icon from UIManager; any type
 * other than error, warning and information gets a generic label and no icon.
 */
package net.gallanix.commons.swing.message;

import javax.swing.Icon;
import javax.swing.UIManager;

import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.ui.AbstractObjectUi;

/**
 * Label and icon of a message type, taken from the look and feel's option pane icons.
 */
public final class MessageTypeUi extends AbstractObjectUi<MessageType>
{
  private static final MessageTypeUi INSTANCE = new MessageTypeUi();

  /**
   * Read once when the class loads, so it keeps the look and feel of that moment, while the
   * warning and information icons are looked up on each call.
   */
  public static final Icon errorIcon = UIManager.getIcon("OptionPane.errorIcon"); //$NON-NLS-1$

  private MessageTypeUi()
  {
  }

  public static MessageTypeUi getInstance()
  {
    return INSTANCE;
  }

  @Override
  public String getLabel(final MessageType value)
  {
    // A null value throws NullPointerException at the switch.
    switch (value)
    {
      case ERROR:
        return "Fehler"; //$NON-NLS-1$
      case WARNING:
        return "Warnung"; //$NON-NLS-1$
      case INFORMATION:
        return "Information"; //$NON-NLS-1$
      default:
        return "Hinweis"; //$NON-NLS-1$
    }
  }

  @Override
  public Icon getIcon(final MessageType value)
  {
    switch (value)
    {
      case ERROR:
        return errorIcon;
      case WARNING:
        return UIManager.getIcon("OptionPane.warningIcon"); //$NON-NLS-1$
      case INFORMATION:
        return UIManager.getIcon("OptionPane.informationIcon"); //$NON-NLS-1$
      default:
        return null;
    }
  }
}
