/*
 * Checked exception carrying a user message, stored as a Message; the exception's own text and
 * cause are taken from that message.
 */
package net.gallanix.commons.core.exception;

import net.gallanix.commons.core.message.IMessage;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.IMessageObjectProvider;
import net.gallanix.commons.core.util.Ensure;

/** A checked exception carrying a message for the user. Its cause is the message's throwable. */
public class MessageException extends Exception implements IMessageObjectProvider
{
  private static final long serialVersionUID = 1L;
  private final Message messageObject;

  public MessageException(IMessage messageObject)
  {
    // The null tests let a null argument get past this required first call and reach the check
    // below.
    super(messageObject == null ? null : messageObject.getText(), messageObject == null ? null : messageObject.getThrowable());
    Ensure.ensureArgumentNotNull(messageObject);
    // A Message argument is kept as is; any other IMessage is rebuilt as a Message with the same
    // fields.
    this.messageObject = Message.valueOf(messageObject);
  }

  @Override
  public Message getMessageObject()
  {
    return messageObject;
  }
}
