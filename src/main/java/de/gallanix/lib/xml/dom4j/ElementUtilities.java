/*
 * Reads and writes dom4j elements: attributes of several primitive types, child elements holding
 * text, and lookups of required children and attributes. Writing helpers skip null values where
 * they can, so an absent value is not stored as the string "null". Reading helpers come in two
 * forms: lenient ones that return a default or null, and required ones that throw
 * XmlParseException naming the missing or malformed item and its element. Numeric parsing trims
 * the text first and reports bad numbers as XmlParseException.
 */
package de.gallanix.lib.xml.dom4j;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.QName;

import de.gallanix.lib.io.XmlParseException;

/**
 * Helpers to read and write dom4j elements: attributes, text child elements and required parts.
 */
public final class ElementUtilities
{
  /** Name of the attribute that names the type of an element. */
  public static final String ATTRIBUTE_TYPE = "type";

  private ElementUtilities()
  {
  }

  public static void addAttribute(final Element element, final String name, final String value)
  {
    // A null value adds nothing, so the element keeps any attribute of that name it already had.
    if (value != null)
    {
      element.addAttribute(name, value);
    }
  }

  public static void addAttribute(final Element element, final String name, final Object value)
  {
    // Non-null objects are written through String.valueOf, so a value of 3 gives "3". Null is
    // still skipped by the String overload.
    addAttribute(element, name, value == null ? null : String.valueOf(value));
  }

  public static void addAttribute(final Element element, final String name, final boolean value)
  {
    // Booleans are always written, as "true" or "false".
    element.addAttribute(name, String.valueOf(value));
  }

  /** Adds the attribute only if the value differs from the default a reader assumes. */
  public static void addAttribute(final Element element, final String name, final boolean value,
      final boolean defaultValue)
  {
    // Example: value false with default false writes nothing, and a reader using
    // getBooleanAttributeValue with default false reads false back. Value true writes "true".
    if (value != defaultValue)
    {
      addAttribute(element, name, value);
    }
  }

  public static void addAttribute(final Element element, final String name, final int value)
  {
    element.addAttribute(name, String.valueOf(value));
  }

  public static void addAttribute(final Element element, final String name, final long value)
  {
    element.addAttribute(name, String.valueOf(value));
  }

  public static void addAttribute(final Element element, final String name, final double value)
  {
    element.addAttribute(name, String.valueOf(value));
  }

  /** Sets the attribute to the value, replacing a value it had. */
  public static void replaceAttributeValue(final Element element, final String name, final String value)
  {
    final Attribute attribute = element.attribute(name);
    if (attribute != null)
    {
      // The existing attribute is taken off before the new one is added, so the element ends with
      // a single attribute of that name holding the new value.
      element.remove(attribute);
    }
    element.addAttribute(name, value);
  }

  /** Adds a child element holding the text; a null text gives an empty element. */
  public static Element addTextElement(final Element parent, final String name, final String text)
  {
    final Element child = parent.addElement(name);
    if (text != null)
    {
      // Without this check, a null text would still produce the empty child created above.
      child.setText(text);
    }
    return child;
  }

  public static Element addTextElement(final Element parent, final QName name, final String text)
  {
    final Element child = parent.addElement(name);
    if (text != null)
    {
      child.setText(text);
    }
    return child;
  }

  public static Element addTextElement(final Element parent, final String name, final Object value)
  {
    // Non-null objects become text through String.valueOf. Null gives an empty child.
    return addTextElement(parent, name, value == null ? null : String.valueOf(value));
  }

  public static void addTextElements(final Element parent, final String name, final String[] texts)
  {
    // Each text becomes its own child element, in array order. A null entry gives an empty child,
    // and a null array throws a NullPointerException.
    for (final String text : texts)
    {
      addTextElement(parent, name, text);
    }
  }

  public static void addTextElements(final Element parent, final String name, final Iterable<String> texts)
  {
    // Same as the array form, in the iterable's own order.
    for (final String text : texts)
    {
      addTextElement(parent, name, text);
    }
  }

  public static void setType(final Element element, final String type)
  {
    element.addAttribute(ATTRIBUTE_TYPE, type);
  }

  public static String getType(final Element element) throws XmlParseException
  {
    // A missing type attribute is reported as an XmlParseException rather than returned as null.
    return getRequiredStringAttributeValue(element, ATTRIBUTE_TYPE);
  }

  public static String asString(final Element element)
  {
    return element.asXML();
  }

  /** Parses the XML text and returns its root element, detached from the document. */
  public static Element read(final String xml) throws XmlParseException
  {
    // Parsing goes through DocumentUtilities, so the same parser features and error wrapping apply
    // here.
    final Document document = DocumentUtilities.read(xml);
    final Element root = document.getRootElement();
    // Detaching removes the root from its parsed document, so it can be added under another
    // parent.
    root.detach();
    return root;
  }

  @SuppressWarnings("unchecked")
  public static List<Element> elements(final Element element)
  {
    // The cast is unchecked; the list is typed as elements only because the callers below use it
    // that way.
    return element.elements();
  }

  public static List<Element> getElementList(final Element parent)
  {
    // The copy lets callers such as ElementIterator walk a fixed list even if the parent's
    // children change afterwards.
    return new ArrayList<Element>(elements(parent));
  }

  @SuppressWarnings("unchecked")
  public static List<Element> getElementList(final Element parent, final String name)
  {
    return new ArrayList<Element>(parent.elements(name));
  }

  @SuppressWarnings("unchecked")
  public static List<Element> getElementList(final Element parent, final QName name)
  {
    return new ArrayList<Element>(parent.elements(name));
  }

  public static Element[] getElements(final Element parent, final String name)
  {
    // Returns an empty array, not null, when no child has the name.
    return getElementList(parent, name).toArray(new Element[0]);
  }

  public static Element[] getElements(final Element parent, final QName name)
  {
    return getElementList(parent, name).toArray(new Element[0]);
  }

  public static Element[] getElements(final Element parent)
  {
    return getElementList(parent).toArray(new Element[0]);
  }

  public static Attribute[] getAttributes(final Element element)
  {
    return element.attributes().toArray(new Attribute[0]);
  }

  public static Element getRequiredElement(final Element parent, final String name) throws XmlParseException
  {
    // Only the first child with the name is returned; any further ones are ignored.
    final Element child = parent.element(name);
    if (child == null)
    {
      throw new XmlParseException("Missing required element '" + name + "' in '" + parent.getName() + "'");
    }
    return child;
  }

  public static Element getRequiredElement(final Element parent, final QName name) throws XmlParseException
  {
    final Element child = parent.element(name);
    if (child == null)
    {
      throw new XmlParseException("Missing required element '" + name.getQualifiedName() + "' in '"
          + parent.getName() + "'");
    }
    return child;
  }

  public static Attribute getRequiredAttribute(final Element element, final String name) throws XmlParseException
  {
    final Attribute attribute = element.attribute(name);
    if (attribute == null)
    {
      throw new XmlParseException("Missing required attribute '" + name + "' in '" + element.getName() + "'");
    }
    return attribute;
  }

  public static String getAttributeValue(final Element element, final String name, final String defaultValue)
  {
    // Only a missing attribute gives the default; an empty attribute value is returned as the
    // empty string.
    final String value = element.attributeValue(name);
    return value == null ? defaultValue : value;
  }

  public static String getRequiredStringAttributeValue(final Element element, final String name)
      throws XmlParseException
  {
    return getRequiredAttribute(element, name).getValue();
  }

  /** @throws XmlParseException if the value is neither "true" nor "false" (case ignored) */
  public static boolean getBooleanValue(final String value) throws XmlParseException
  {
    // Strict parsing: " TRUE " gives true and "false" gives false, but "yes", an empty string or
    // null throw.
    final String trimmed = value == null ? "" : value.trim();
    if ("true".equalsIgnoreCase(trimmed) || "false".equalsIgnoreCase(trimmed))
    {
      return Boolean.parseBoolean(trimmed);
    }
    throw new XmlParseException("Illegal boolean value '" + value + "'");
  }

  /** @return the attribute as boolean ("true", case ignored), the default if it is missing */
  public static boolean getBooleanAttributeValue(final Element element, final String name, final boolean defaultValue)
  {
    // Lenient, unlike getBooleanValue: "yes" or "1" give false rather than failing, and a null
    // element or a missing attribute give the default.
    final String value = element == null ? null : element.attributeValue(name);
    return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
  }

  public static boolean getRequiredBooleanAttributeValue(final Element element, final String name)
      throws XmlParseException
  {
    // Fails both when the attribute is missing and when its value is neither "true" nor "false".
    return getBooleanValue(getRequiredStringAttributeValue(element, name));
  }

  public static int getRequiredIntAttributeValue(final Element element, final String name) throws XmlParseException
  {
    // Example: "12 " gives 12, while "1.5" or "" throw an XmlParseException.
    return parseInt(getRequiredStringAttributeValue(element, name));
  }

  public static double getDoubleAttributeValue(final Element element, final String name, final double defaultValue)
      throws XmlParseException
  {
    final String value = element.attributeValue(name);
    // The default applies only when the attribute is missing; a present but malformed value throws
    // instead.
    return value == null ? defaultValue : parseDouble(value, false);
  }

  public static double getRequiredDoubleAttributeValue(final Element element, final String name)
      throws XmlParseException
  {
    return getRequiredDoubleAttributeValue(element, name, false);
  }

  /** @param acceptDecimalComma whether a comma is read as decimal separator, too */
  public static double getRequiredDoubleAttributeValue(final Element element, final String name,
      final boolean acceptDecimalComma) throws XmlParseException
  {
    // With acceptDecimalComma, "3,5" gives 3.5. "1,000.5" becomes "1.000.5" and fails.
    return parseDouble(getRequiredStringAttributeValue(element, name), acceptDecimalComma);
  }

  public static String getTextValue(final Element element)
  {
    // The text is trimmed and internal whitespace normalized, so " a  b " gives "a b".
    return element.getTextTrim();
  }

  public static int getIntValue(final Element element) throws XmlParseException
  {
    return parseInt(element.getTextTrim());
  }

  /**
   * @return the number in the element, or the default value when the element is null or empty
   * @throws NumberFormatException if the text is no number
   */
  public static double getDoubleElementValue(final Element element, final double defaultValue)
  {
    // A null element or whitespace-only text gives the default. Malformed text escapes as a plain
    // NumberFormatException, not as an XmlParseException.
    if (element == null || element.getTextTrim().length() == 0)
    {
      return defaultValue;
    }
    return Double.parseDouble(element.getTextTrim());
  }

  /** @return the text of the named child element, or null if there is none */
  public static String getTextElementValue(final Element parent, final String name)
  {
    final Element child = parent.element(name);
    // Returns the text untrimmed, unlike getTextValue. A missing child gives null, while an empty
    // child gives the empty string.
    return child == null ? null : child.getText();
  }

  public static String getRequiredTextElementValue(final Element parent, final String name)
      throws XmlParseException
  {
    // The text is returned untrimmed, as in getTextElementValue.
    return getRequiredElement(parent, name).getText();
  }

  public static double getRequiredDoubleTextElementValue(final Element parent, final String name)
      throws XmlParseException
  {
    // Unlike the two text getters above, the text is trimmed before parsing.
    return parseDouble(getRequiredElement(parent, name).getTextTrim(), false);
  }

  public static String[] getTextElementValues(final Element parent, final String name)
  {
    // The values follow the order of the children in the document.
    final List<Element> children = getElementList(parent, name);
    final String[] texts = new String[children.size()];
    for (int i = 0; i < texts.length; i++)
    {
      texts[i] = children.get(i).getText();
    }
    return texts;
  }

  /** Like getTextElementValues, but fails if there is no such child element. */
  public static String[] getRequiredTextElementValues(final Element parent, final String name)
      throws XmlParseException
  {
    // Used only for its exception, so the result is never an empty array.
    getRequiredElement(parent, name);
    return getTextElementValues(parent, name);
  }

  private static int parseInt(final String text) throws XmlParseException
  {
    try
    {
      // Trimming first matters because Integer.parseInt rejects surrounding whitespace.
      return Integer.parseInt(text.trim());
    }
    catch (final NumberFormatException e)
    {
      throw new XmlParseException("Illegal integer value '" + text + "'", e);
    }
  }

  private static double parseDouble(final String text, final boolean acceptDecimalComma) throws XmlParseException
  {
    try
    {
      // Every comma becomes a point, so the text must not also use commas as thousands separators.
      return Double.parseDouble(acceptDecimalComma ? text.trim().replace(',', '.') : text.trim());
    }
    catch (final NumberFormatException e)
    {
      throw new XmlParseException("Illegal double value '" + text + "'", e);
    }
  }
}
