/*
 * Converts attribute values to text and back, choosing the parser by attribute type. Dates are
 * written as their milliseconds and all other values with String.valueOf, so a Date of 1000 ms
 * becomes "1000" and reads back as new Date(1000).
 */
package de.gallanix.cadenza.core.data.persistence;

import de.gallanix.lib.attribute.AttributeType;
import de.gallanix.lib.io.XmlParseException;

import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

/**
 * Writes attribute values as text (dates as milliseconds) and reads them back by type.
 */
public class AttributeTypeValuePersister
{
  public String getPersistenceString(final Object value)
  {
    if (value instanceof Date)
    {
      return String.valueOf(((Date) value).getTime());
    }
    return String.valueOf(value);
  }

  public Object parseAttributeValue(final AttributeType type, final String text) throws XmlParseException
  {
    try
    {
      switch (type)
      {
        case BOOLEAN:
          // Boolean.valueOf never fails: any text other than "true", ignoring case, gives false.
          return Boolean.valueOf(text);
        case BYTE:
          return Byte.valueOf(text);
        case SHORT:
          return Short.valueOf(text);
        case INT:
          return Integer.valueOf(text);
        case LONG:
          return Long.valueOf(text);
        case FLOAT:
          return Float.valueOf(text);
        case DOUBLE:
          return Double.valueOf(text);
        case BIGDECIMAL:
        // Both decimal types read into a BigDecimal.
        case NUMBER:
          return new BigDecimal(text);
        case STRING:
        case VARCHAR:
          return text;
        case DATE:
          return new Date(Long.parseLong(text));
        case URL:
          return new URL(text);
        default:
          // Thrown inside the try but not caught by the handlers below, so it leaves unchanged.
          throw new XmlParseException("Values of type " + type + " cannot be read"); //$NON-NLS-1$ //$NON-NLS-2$
      }
    }
    catch (final NumberFormatException e)
    {
      // Number and date texts that do not parse end up here, wrapped with the type and the text.
      throw new XmlParseException("Illegal " + type + " value: " + text, e); //$NON-NLS-1$ //$NON-NLS-2$
    }
    catch (final MalformedURLException e)
    {
      throw new XmlParseException("Illegal URL: " + text, e); //$NON-NLS-1$
    }
  }
}
