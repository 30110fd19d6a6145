package net.gallanix.commons.core.message;

/** A message text with a type. */
public interface IBasicMessage
{
  String getText();

  MessageType getType();

  boolean isErrorMessage();
}
