package net.gallanix.commons.core.message;

/** Shows messages to the user. */
public interface IMessageIndicator
{
  void showMessage(IMessage message);
}
