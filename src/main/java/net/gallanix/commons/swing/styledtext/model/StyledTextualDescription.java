package net.gallanix.commons.swing.styledtext.model;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyledDocument;

/**
 * Text with character and paragraph styles, held as a styled document.
 */
public class StyledTextualDescription
{
  private final StyledDocument document;

  public StyledTextualDescription()
  {
    this(new DefaultStyledDocument());
  }

  public StyledTextualDescription(final StyledDocument document)
  {
    this.document = document;
  }

  /** Appends text with the given character attributes. */
  public void append(final String text, final AttributeSet attributes)
  {
    try
    {
      document.insertString(document.getLength(), text, attributes);
    }
    catch (final BadLocationException e)
    {
      throw new IllegalStateException(e);
    }
  }

  /** Sets paragraph attributes (such as alignment) for the whole text. */
  public void setParagraphAttributes(final AttributeSet attributes)
  {
    document.setParagraphAttributes(0, document.getLength() + 1, attributes, false);
  }

  public StyledDocument getDocument()
  {
    return document;
  }
}
