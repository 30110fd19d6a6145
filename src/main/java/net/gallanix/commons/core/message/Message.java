package net.gallanix.commons.core.message;

/**
 * A message to show to the user. A message built from an exception is an error message; its text
 * defaults to the exception's message.
 */
public class Message extends BasicMessage implements IMessage
{
  private final String title;
  private final Throwable throwable;

  public Message(String text)
  {
    this(null, text, MessageType.NORMAL, null);
  }

  public Message(String text, MessageType type)
  {
    this(null, text, type, null);
  }

  public Message(String title, String text, MessageType type)
  {
    this(title, text, type, null);
  }

  public Message(String text, Throwable throwable)
  {
    this(null, text, MessageType.ERROR, throwable);
  }

  public Message(String text, MessageType type, Throwable throwable)
  {
    this(null, text, type, throwable);
  }

  public Message(String title, String text, Throwable throwable)
  {
    this(title, text, MessageType.ERROR, throwable);
  }

  public Message(String title, String text, MessageType type, Throwable throwable)
  {
    super(text == null && throwable != null ? throwable.getMessage() : text, type);
    this.title = title;
    this.throwable = throwable;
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
  public String toString()
  {
    return (title == null ? "" : title + " - ") + super.toString(); //$NON-NLS-1$ //$NON-NLS-2$
  }
}
