package de.gallanix.cadenza.core.xml;

import java.awt.Color;

import org.dom4j.Element;
import org.xml.sax.Attributes;

/**
 * Writes a color as the attributes red, green, blue and alpha of an element, and reads it back.
 */
public final class ColorAttribute
{
  private static final String RED = "red"; //$NON-NLS-1$
  private static final String GREEN = "green"; //$NON-NLS-1$
  private static final String BLUE = "blue"; //$NON-NLS-1$
  private static final String ALPHA = "alpha"; //$NON-NLS-1$

  private ColorAttribute()
  {
  }

  /** Adds a child element of the name for the color; a null color adds nothing and gives null. */
  public static Element add(final Element parent, final String elementName, final Color color)
  {
    if (color == null)
    {
      return null;
    }
    final Element element = parent.addElement(elementName);
    element.addAttribute(RED, String.valueOf(color.getRed()));
    element.addAttribute(GREEN, String.valueOf(color.getGreen()));
    element.addAttribute(BLUE, String.valueOf(color.getBlue()));
    element.addAttribute(ALPHA, String.valueOf(color.getAlpha()));
    return element;
  }

  /** The color of the element, or null if it has none. */
  public static Color restore(final Element element)
  {
    if (element == null || element.attributeValue(RED) == null)
    {
      return null;
    }
    return create(element.attributeValue(RED), element.attributeValue(GREEN), element.attributeValue(BLUE),
        element.attributeValue(ALPHA));
  }

  /** The color of the SAX attributes, or null if they hold none. */
  public static Color restore(final Attributes attributes)
  {
    if (attributes.getValue(RED) == null)
    {
      return null;
    }
    return create(attributes.getValue(RED), attributes.getValue(GREEN), attributes.getValue(BLUE),
        attributes.getValue(ALPHA));
  }

  private static Color create(final String red, final String green, final String blue, final String alpha)
  {
    return new Color(
        Integer.parseInt(red.trim()),
        Integer.parseInt(green.trim()),
        Integer.parseInt(blue.trim()),
        alpha == null ? 255 : Integer.parseInt(alpha.trim()));
  }
}
