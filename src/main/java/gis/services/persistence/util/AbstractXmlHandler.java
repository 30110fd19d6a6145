/*
 * Base SAX handler with helpers that turn attribute values and element text into booleans, doubles
 * and ints. It offers two styles. The lenient read variants record a failure in an ErrorAggregator
 * and fall back to a default, or to -1 for required ints, so parsing can go on and report every
 * problem at once. The getRequired…AttributeValue variants throw instead and stop the parse.
 * Boolean, double and int conversion mostly goes through PrimitiveAttributes. The two required
 * numeric getters parse with Double and Integer directly.
 */
package gis.services.persistence.util;

import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.tools.exception.ErrorAggregator;
import de.gallanix.lib.xml.PrimitiveAttributes;

import gis.gisterm.gcore.GenericLayer;
import gis.shared.util.DefaultXMLHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

public class AbstractXmlHandler extends DefaultXMLHandler {
  protected static boolean convertBoolean(String str) throws XmlParseException {
    return PrimitiveAttributes.convertBoolean(str);
  }

  protected static double convertDouble(String str) throws XmlParseException {
    return PrimitiveAttributes.convertDouble(str);
  }

  protected static int convertInt(String str) throws XmlParseException {
    return PrimitiveAttributes.convertInt(str);
  }

  /*
   * Gibt den Wert eines Attributes zurueck. Im Fehlerfall wird die Fehlermeldung an die
   * Fehlerliste angehaengt.
   */
  protected static boolean read(Attributes attr, String name, boolean def, ErrorAggregator msg) {
    // Delegates to the throwing variant. A missing attribute returns def with no message, and an
    // unparsable value is recorded together with its exception before def is returned.
    try {
      return read(attr, name, def);
    } catch (XmlParseException ex) {
      appendInvalidAttributeMessage(name, msg, ex);
      return def;
    }

  }

  protected static boolean read(Attributes attr, String name, boolean def) throws XmlParseException {
    final String value = attr.getValue(name);
    if (value != null) { return convertBoolean(value); }
    return def;
  }

  protected static double read(Attributes attr, String name, double def, ErrorAggregator msg) {

    // A missing attribute returns def silently. Only text that is present but fails convertDouble
    // adds a message.
    if (attr.getValue(name) != null) {
      try {
        return convertDouble(attr.getValue(name));
      } catch (XmlParseException ex) {
        appendInvalidAttributeMessage(name, msg, ex);
        return def;
      }
    }
    return def;
  }

  /**
   * Gibt den Wert eines Attributes zurueck, im Fehlerfall -1
   * 
   */
  protected int read(Attributes attr, String attributeName, ErrorAggregator errorAggregator) {
    final String value = attr.getValue(attributeName);
    // This int variant has no default, so absence counts as an error. It records a "Missing value"
    // message and returns -1. Callers can tell a real -1 in the document from a failure only
    // through the aggregator.
    if (value == null) {
      appendMissingAttributeMessage(attributeName, errorAggregator);
      return -1;
    }
    try {
      return convertInt(value);
    } catch (XmlParseException ex) {
      appendInvalidAttributeMessage(attributeName, errorAggregator, ex);
      return -1;
    }

  }

  private static void appendInvalidAttributeMessage(String name, ErrorAggregator msg, XmlParseException ex) {
    msg.append("Invalid value of attribute " + "\"" + name + "\"" + ".\n", ex);
  }

  private void appendMissingAttributeMessage(String attributeName, ErrorAggregator errorAggregator) {
    errorAggregator.append("Missing value of attribute " + "\"" + attributeName + "\"" + ".\n");
  }

  /**
   * Converts element text rather than an attribute. On failure the message leads with the rejected
   * text, so "abc" for element "width" yields: abc invalid for element "width".
   */
  protected double read(String elementName, String characterData, double defaultValue, ErrorAggregator msg) {
    try {
      return convertDouble(characterData);
    } catch (XmlParseException ex) {
      appendInvalidElementMessage(elementName, characterData, msg, ex);
      return defaultValue;
    }

  }

  protected int read(String elementName, String characterData, int defaultValue, ErrorAggregator msg) {
    try {
      return convertInt(characterData);
    } catch (XmlParseException ex) {
      appendInvalidElementMessage(elementName, characterData, msg, ex);
      return defaultValue;
    }

  }

  private static void appendInvalidElementMessage(String elementName, String characterData, ErrorAggregator msg,
      XmlParseException ex) {
    msg.append(characterData + " invalid for element " + "\"" + elementName + "\"" + ".\n", ex);

  }

  /**
   * Delegates because this class extends DefaultXMLHandler, not AbstractXmlWorker, so the helper
   * cannot be inherited.
   */
  protected static boolean isRealFeatureLayer(GenericLayer layer) {
    return AbstractXmlWorker.isRealFeatureLayer(layer);

  }

  /**
   * Parses with Double.parseDouble rather than PrimitiveAttributes, so "1,5" fails here. The
   * exception is built with a null locator, so it carries no line or column.
   */
  protected final double getRequiredDoubleAttributeValue(Attributes attr, String attributeName) throws SAXParseException {
    final String attributeValue = getRequiredAttributeValue(attr, attributeName);
    try {
      return Double.parseDouble(attributeValue);
    } catch (NumberFormatException e) {
      throw new SAXParseException("Illegal value for double: '" + attributeValue + "'", null, e);
    }
  }

  protected final int getRequiredIntAttributeValue(Attributes attributes, String attributeName)
      throws SAXParseException {
    final String attributeValue = getRequiredAttributeValue(attributes, attributeName);
    try {
      return Integer.parseInt(attributeValue);
    } catch (NumberFormatException e) {
      throw new SAXParseException("Illegal value for int: '" + attributeValue + "'", null, e);
    }
  }

  /**
   * The only presence check behind the required getters: null means the attribute is absent, and
   * an empty string passes through to the caller's conversion.
   */
  protected final String getRequiredAttributeValue(Attributes attr, String attributeName) throws SAXParseException {
    final String value = attr.getValue(attributeName);
    if (value == null) { throw new SAXParseException("Missing required attribute '" + attributeName + "'", null); }
    return value;
  }

  /**
   * Unlike the int and double getters, a bad value escapes as XmlParseException from
   * convertBoolean and is not wrapped in SAXParseException.
   */
  protected final boolean getRequiredBooleanAttributeValue(Attributes attributes, String attributeName)
      throws XmlParseException, SAXParseException {
    final String attributeValue = getRequiredAttributeValue(attributes, attributeName);
    return convertBoolean(attributeValue);
  }

  /**
   * Behaves like the lenient boolean read, except that the message has no trailing newline.
   */
  protected boolean readOptionalAttribute(Attributes attr, String name, boolean defaultValue,
      ErrorAggregator errorMessage) {
    final String attributeValue = attr.getValue(name);
    if (attributeValue != null) {
      try {
        return convertBoolean(attributeValue);
      } catch (XmlParseException e) {
        errorMessage.append("Invalid value of attribute \"" + name + "\".", e);
      }
    }
    return defaultValue;
  }
}
