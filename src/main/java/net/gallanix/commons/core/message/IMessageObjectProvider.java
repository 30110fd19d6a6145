package net.gallanix.commons.core.message;

/** Implemented by objects (typically exceptions) that carry a message for the user. */
public interface IMessageObjectProvider
{
  IMessage getMessageObject();
}
