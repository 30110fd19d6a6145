/*
 * Turns SVG colour strings into AWT colours. null gives null, "none" gives fully transparent
 * black, and "rgba(r,g,b,a)" or "rgb(r,g,b)" are split into integers that are checked for count
 * and range. getColor picks the form, and readIntValues strips the prefix and parentheses, then
 * tokenizes. Any malformed input ends in an XmlParseException that quotes the offending text.
 */
package gis.services.mml.svg;

import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.awt.Color;
import java.util.StringTokenizer;

/**
 * This class reads a colour-string and returns a colour-object. The string will
 * be parsed in the values of red, blue, green and optionally alpha.
 */
public class SvgColorPersister {

  private static final Logger logger = Logging.getLogger(SvgColorPersister.class);

  private static final String PREFIX_RGBA = "rgba";
  private static final String VALUE_NONE = "none";
  private static final String PREFIX_RGB = "rgb";

  public static Color getColor(final String input) throws XmlParseException {
    if (input == null) {
      return null;
    }

    if (input.equals(VALUE_NONE)) {
      return new Color(0, 0, 0, 0);
    }

    // rgba is tested first because every rgba string also starts with rgb; in the other order,
    // "rgba(1,2,3,4)" would leave "a(1,2,3,4)" after the prefix and be rejected.
    if (input.startsWith(PREFIX_RGBA)) {
      return getRgbaColor(input);
    }

    if (input.startsWith(PREFIX_RGB)) {
      return getRgbColor(input);
    }
    throw new XmlParseException(getIllegalColorDefinitionMessage(input));
  }

  private static String getCvsColorString(final String prefix, final String input)
      throws XmlParseException {
    String valueString = input.substring(prefix.length());
    // The opening parenthesis must follow the prefix directly, so "rgb (1,2,3)" fails, and nothing
    // may follow the closing one.
    if (valueString.startsWith("(") && valueString.endsWith(")")) {
      return valueString.substring(1, valueString.length() - 1);
    }
    throw new XmlParseException(getIllegalColorDefinitionMessage(input));
  }

  private static String getIllegalColorDefinitionMessage(final String input) {
    return "Illegal Color definition '" + input + "'";
  }

  private static int[] getIntValues(final String cvsString) throws XmlParseException {
    // StringTokenizer skips empty fields, so "1,,2,3" yields three values; the
    // NumberFormatException from parseInt is an IllegalArgumentException and lands in the catch.
    StringTokenizer tokens = new StringTokenizer(cvsString, ",");
    int[] intValues = new int[tokens.countTokens()];
    for (int i = 0; i < intValues.length; i++) {
      try {
        intValues[i] = Integer.parseInt(tokens.nextToken().trim());
      } catch (IllegalArgumentException e) {
        String message = "Color values must be integer.";
        logger.debug(message);
        throw new XmlParseException(message);
      }
    }
    return intValues;
  }

  private static Color getRgbaColor(final String input) throws XmlParseException {
    int[] intValues = readIntValues(input, PREFIX_RGBA, 4);
    // Each component must lie in 0..255; the Color constructor rejects any other value with an
    // IllegalArgumentException, which is reported as a parse exception.
    try {
      return new Color(intValues[0], intValues[1], intValues[2], intValues[3]);
    } catch (IllegalArgumentException e) {
      throw new XmlParseException(getIllegalColorDefinitionMessage(input));
    }
  }

  private static Color getRgbColor(final String input) throws XmlParseException {
    int[] intValues = readIntValues(input, PREFIX_RGB, 3);
    try {
      return new Color(intValues[0], intValues[1], intValues[2]);
    } catch (IllegalArgumentException e) {
      throw new XmlParseException(getIllegalColorDefinitionMessage(input));
    }
  }

  private static int[] readIntValues(
      final String input,
      final String prefix,
      final int valueCount) throws XmlParseException {
    final String valueString = getCvsColorString(prefix, input);
    final int[] intValues = getIntValues(valueString);
    // Example: "rgb(1,2,3,4)" parses to four values and is rejected because rgb needs three.
    if (intValues.length != valueCount) {
      throw new XmlParseException(getIllegalColorDefinitionMessage(input));
    }
    return intValues;

  }

}
