/*
 * Immutable message pairing a text with a type; only the type is checked for null, the text is
 * stored as given.
 */
package net.gallanix.commons.core.message;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ObjectUtilities;

/** An immutable message text with a type, {@link MessageType#NORMAL} by default. */
public class BasicMessage implements IBasicMessage
{
  private final String text;
  private final MessageType type;

  /** An empty normal message. */
  public BasicMessage()
  {
    this("", MessageType.NORMAL); //$NON-NLS-1$
  }

  public BasicMessage(String text)
  {
    this(text, MessageType.NORMAL);
  }

  public BasicMessage(String text, MessageType type)
  {
    Ensure.ensureArgumentNotNull(type);
    this.text = text;
    this.type = type;
  }

  @Override
  public String getText()
  {
    return text;
  }

  @Override
  public MessageType getType()
  {
    return type;
  }

  @Override
  public boolean isErrorMessage()
  {
    return type == MessageType.ERROR;
  }

  @Override
  public boolean equals(Object object)
  {
    // Comparing classes rather than using instanceof keeps equals symmetric: a BasicMessage never
    // equals a subclass such as Message with the same text and type.
    if (object == null || object.getClass() != getClass())
    {
      return false;
    }
    final BasicMessage other = (BasicMessage) object;
    return type == other.type && ObjectUtilities.equals(text, other.text);
  }

  @Override
  public int hashCode()
  {
    // Combines the text's hash and the type's hash with the usual factor 31, so messages equal by
    // text and type get equal hashes.
    return ObjectUtilities.getHashCode(text) * 31 + type.hashCode();
  }

  @Override
  public String toString()
  {
    // An ERROR with text "Disk full" prints as "ERROR: Disk full".
    return type + ": " + text; //$NON-NLS-1$
  }
}
