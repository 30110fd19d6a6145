package net.gallanix.commons.core.message;

/** The kind of a message, in rising priority: normal, information, question, warning, error. */
public enum MessageType
{
  NORMAL, INFORMATION, QUESTION, WARNING, ERROR;

  /** Higher values mean more important messages. */
  public int getPriority()
  {
    return ordinal();
  }

  public boolean isHigherPriorityThan(MessageType other)
  {
    return getPriority() > other.getPriority();
  }
}
