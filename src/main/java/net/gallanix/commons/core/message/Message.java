package net.gallanix.commons.core.message;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * A message to show to the user. A message built from an exception is an error message; its text
 * defaults to the exception's message. It may carry a detail text for experts.
 */
public class Message extends BasicMessage implements IMessage
{
  private final String title;
  private final Throwable throwable;
  private final String details;

  public Message(String text)
  {
    this(null, text, MessageType.NORMAL, null, null);
  }

  public Message(String text, MessageType type)
  {
    this(null, text, type, null, null);
  }

  public Message(String title, String text, MessageType type)
  {
    this(title, text, type, null, null);
  }

  public Message(String text, MessageType type, String details)
  {
    this(null, text, type, null, details);
  }

  public Message(String text, Throwable throwable)
  {
    this(null, text, MessageType.ERROR, throwable, null);
  }

  public Message(String text, MessageType type, Throwable throwable)
  {
    this(null, text, type, throwable, null);
  }

  public Message(String title, String text, Throwable throwable)
  {
    this(title, text, MessageType.ERROR, throwable, null);
  }

  public Message(String title, String text, MessageType type, Throwable throwable)
  {
    this(title, text, type, throwable, null);
  }

  public Message(String title, String text, MessageType type, Throwable throwable, String details)
  {
    super(text == null && throwable != null ? throwable.getMessage() : text, type);
    this.title = title;
    this.throwable = throwable;
    this.details = details;
  }

  /** Returns the message itself if it is a Message, else a Message with the same contents. */
  public static Message valueOf(IMessage message)
  {
    if (message instanceof Message)
    {
      return (Message) message;
    }
    return new Message(message.getTitle(), message.getText(), message.getType(), message.getThrowable(), message.getDetailedText());
  }

  @Override
  public String getTitle()
  {
    return title;
  }

  @Override
  public Throwable getThrowable()
  {
    return throwable;
  }

  @Override
  public String getDetailedText()
  {
    if (details != null)
    {
      return details;
    }
    if (throwable == null)
    {
      return null;
    }
    final StringWriter writer = new StringWriter();
    throwable.printStackTrace(new PrintWriter(writer));
    return writer.toString();
  }

  @Override
  public String toString()
  {
    return (title == null ? "" : title + " - ") + super.toString(); //$NON-NLS-1$ //$NON-NLS-2$
  }
}
