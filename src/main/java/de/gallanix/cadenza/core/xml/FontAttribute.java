package de.gallanix.cadenza.core.xml;

import java.awt.Font;

import org.dom4j.Element;
import org.xml.sax.Attributes;

/**
 * Writes a font as the attributes fontName, fontSize and fontStyle (plain, bold, italic,
 * bolditalic) of an element, and reads it back.
 */
public final class FontAttribute
{
  private static final String NAME = "fontName"; //$NON-NLS-1$
  private static final String SIZE = "fontSize"; //$NON-NLS-1$
  private static final String STYLE = "fontStyle"; //$NON-NLS-1$

  private FontAttribute()
  {
  }

  /** Adds the font attributes to the element; a null font adds nothing. */
  public static void add(final Element element, final Font font)
  {
    if (font == null)
    {
      return;
    }
    element.addAttribute(NAME, font.getName());
    element.addAttribute(SIZE, String.valueOf(font.getSize()));
    element.addAttribute(STYLE, getFontStyleValue(font.getStyle()));
  }

  /** Adds a child element of the name with the font attributes; null for a null font. */
  public static Element add(final Element parent, final String elementName, final Font font)
  {
    if (font == null)
    {
      return null;
    }
    final Element element = parent.addElement(elementName);
    add(element, font);
    return element;
  }

  public static boolean containsFontAttributes(final Element element)
  {
    return element.attributeValue(NAME) != null;
  }

  public static boolean containsFontAttributes(final Attributes attributes)
  {
    return attributes.getValue(NAME) != null;
  }

  public static Font restoreFont(final Element element)
  {
    return create(element.attributeValue(NAME), element.attributeValue(SIZE), element.attributeValue(STYLE));
  }

  public static Font restore(final Attributes attributes)
  {
    return create(attributes.getValue(NAME), attributes.getValue(SIZE), attributes.getValue(STYLE));
  }

  private static Font create(final String name, final String size, final String style)
  {
    if (name == null)
    {
      return null;
    }
    return new Font(name, style == null ? Font.PLAIN : getFontStyleFromValue(style),
        size == null ? 12 : Integer.parseInt(size.trim()));
  }

  /** The text of a font style (Font.PLAIN, BOLD, ITALIC or both). */
  public static String getFontStyleValue(final int style)
  {
    switch (style & (Font.BOLD | Font.ITALIC))
    {
      case Font.BOLD:
        return "bold"; //$NON-NLS-1$
      case Font.ITALIC:
        return "italic"; //$NON-NLS-1$
      case Font.BOLD | Font.ITALIC:
        return "bolditalic"; //$NON-NLS-1$
      default:
        return "plain"; //$NON-NLS-1$
    }
  }

  /** The font style of a text written by {@link #getFontStyleValue(int)}; a number is taken as it is. */
  public static int getFontStyleFromValue(final String value)
  {
    final String text = value.trim().toLowerCase();
    if ("bold".equals(text)) //$NON-NLS-1$
    {
      return Font.BOLD;
    }
    if ("italic".equals(text)) //$NON-NLS-1$
    {
      return Font.ITALIC;
    }
    if ("bolditalic".equals(text)) //$NON-NLS-1$
    {
      return Font.BOLD | Font.ITALIC;
    }
    if ("plain".equals(text)) //$NON-NLS-1$
    {
      return Font.PLAIN;
    }
    return Integer.parseInt(text);
  }
}
