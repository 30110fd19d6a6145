package gis.services.mml;

import de.gallanix.cadenza.core.util.position.Anchor;
import de.gallanix.lib.io.XmlParseException;

import java.awt.Color;

import org.dom4j.Element;
import org.xml.sax.Attributes;

/**
 * Reading and writing of colors and anchors in map files (MML). A color is an element with the
 * attributes red, green, blue and alpha (0 to 255); an anchor is written by its name, e.g.
 * NORTH_WEST.
 */
public final class MMLUtilities {

  private static final String ATTRIB_RED = "red"; //$NON-NLS-1$
  private static final String ATTRIB_GREEN = "green"; //$NON-NLS-1$
  private static final String ATTRIB_BLUE = "blue"; //$NON-NLS-1$
  private static final String ATTRIB_ALPHA = "alpha"; //$NON-NLS-1$

  private MMLUtilities() {
  }

  /**
   * The color of an element's attributes; alpha is optional (opaque).
   *
   * @throws NumberFormatException if a component is missing or not a number
   */
  public static Color readColor(Attributes attributes) {
    String alpha = attributes.getValue(ATTRIB_ALPHA);
    return new Color(
        Integer.parseInt(attributes.getValue(ATTRIB_RED).trim()),
        Integer.parseInt(attributes.getValue(ATTRIB_GREEN).trim()),
        Integer.parseInt(attributes.getValue(ATTRIB_BLUE).trim()),
        alpha == null ? 255 : Integer.parseInt(alpha.trim()));
  }

  /**
   * Adds a child element carrying the color as attributes.
   *
   * @return the new element
   */
  public static Element appendColorElement(Element parent, String name, Color color) {
    Element element = parent.addElement(name);
    element.addAttribute(ATTRIB_RED, String.valueOf(color.getRed()));
    element.addAttribute(ATTRIB_GREEN, String.valueOf(color.getGreen()));
    element.addAttribute(ATTRIB_BLUE, String.valueOf(color.getBlue()));
    element.addAttribute(ATTRIB_ALPHA, String.valueOf(color.getAlpha()));
    return element;
  }

  /**
   * Adds a child element with the anchor as text.
   *
   * @return the new element
   */
  public static Element appendAnchorElement(Element parent, String name, Anchor anchor) {
    Element element = parent.addElement(name);
    element.addText(convertLabelAnchor(anchor));
    return element;
  }

  public static String convertLabelAnchor(Anchor anchor) {
    return anchor.name();
  }

  /**
   * The anchor of a name written by {@link #convertLabelAnchor(Anchor)} (any case), or of a numeric
   * anchor id as older files hold.
   */
  public static Anchor parseLabelAnchor(String text) throws XmlParseException {
    if (text == null || text.trim().length() == 0) {
      throw new XmlParseException("Missing anchor"); //$NON-NLS-1$
    }
    String value = text.trim();
    for (Anchor anchor : Anchor.values()) {
      if (anchor.name().equalsIgnoreCase(value)) {
        return anchor;
      }
    }
    try {
      return Anchor.getById(Integer.parseInt(value));
    }
    catch (RuntimeException e) {
      throw new XmlParseException("Unknown anchor '" + value + "'", e); //$NON-NLS-1$ //$NON-NLS-2$
    }
  }
}
