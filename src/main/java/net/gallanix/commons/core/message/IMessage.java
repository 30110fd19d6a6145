package net.gallanix.commons.core.message;

/** A message to show to the user: title, text, type and an optional cause. */
public interface IMessage extends IBasicMessage
{
  /** The title, or null if the message has none. */
  String getTitle();

  /** The exception that caused the message, or null. */
  Throwable getThrowable();

  /**
   * Details for experts: the detail text given, else the stack trace of the throwable, else
   * null.
   */
  String getDetailedText();
}
