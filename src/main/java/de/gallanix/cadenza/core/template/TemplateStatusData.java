package de.gallanix.cadenza.core.template;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;

/**
 * The messages collected while a template is applied, e.g. rows left out of a conversion.
 */
public class TemplateStatusData
{
  private final List<IBasicMessage> messages = new ArrayList<IBasicMessage>();

  public synchronized void clearStatus()
  {
    messages.clear();
  }

  public synchronized void addMessage(final IBasicMessage message)
  {
    messages.add(message);
  }

  public synchronized List<IBasicMessage> getMessages()
  {
    return new ArrayList<IBasicMessage>(messages);
  }

  /** The type of the most important message, or NORMAL if there is none. */
  public synchronized MessageType getStatusType()
  {
    MessageType type = MessageType.NORMAL;
    for (final IBasicMessage message : messages)
    {
      if (message.getType().isHigherPriorityThan(type))
      {
        type = message.getType();
      }
    }
    return type;
  }
}
