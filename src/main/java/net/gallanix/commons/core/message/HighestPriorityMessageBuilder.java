package net.gallanix.commons.core.message;

/**
 * Collects messages and keeps the one of highest priority (the first one among equal
 * priorities).
 */
public class HighestPriorityMessageBuilder
{
  private IBasicMessage message;

  public HighestPriorityMessageBuilder()
  {
    this(null);
  }

  public HighestPriorityMessageBuilder(IBasicMessage defaultMessage)
  {
    this.message = defaultMessage;
  }

  public void addMessage(IBasicMessage newMessage)
  {
    if (newMessage == null)
    {
      return;
    }
    if (message == null || newMessage.getType().isHigherPriorityThan(message.getType()))
    {
      message = newMessage;
    }
  }

  /** The message of highest priority added so far, or the default message, or null. */
  public IBasicMessage getHighestPriorityMessage()
  {
    return message;
  }
}
