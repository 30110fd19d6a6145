/*
 * Stand-in for gk.util.Str (a string utility library, not served by Maven Central): fills the
 * printf-style placeholders of a template one at a time, C conventions ("%1.f" has precision 0).
 */
package gk.util;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Str {

  /** a placeholder: flags, width, precision and conversion, or "%%" */
  private static final Pattern PLACEHOLDER = Pattern.compile("%([-#+ 0,(]*)(\\d+)?(\\.\\d*)?([sdfeEgGxXc%])");

  private Str() {
  }

  /**
   * Replaces the first placeholder of the template by the value, formatted by that placeholder;
   * numbers are written with '.' as decimal separator. A template without placeholder is returned
   * unchanged.
   */
  public static String getFormatted(String template, Object value) {
    Matcher matcher = PLACEHOLDER.matcher(template);
    while (matcher.find()) {
      if (matcher.group(4).equals("%")) {
        continue;
      }
      String replacement = format(matcher, value);
      return template.substring(0, matcher.start()) + replacement + template.substring(matcher.end());
    }
    return template;
  }

  private static String format(Matcher matcher, Object value) {
    String flags = matcher.group(1);
    String width = matcher.group(2) == null ? "" : matcher.group(2);
    String precision = matcher.group(3) == null ? "" : matcher.group(3);
    if (precision.equals(".")) {
      precision = ".0";
    }
    char conversion = matcher.group(4).charAt(0);
    Object argument = value;
    switch (conversion) {
      case 'd':
      case 'x':
      case 'X':
        argument = Long.valueOf(toNumber(value).longValue());
        precision = "";
        break;
      case 'f':
      case 'e':
      case 'E':
      case 'g':
      case 'G':
        argument = Double.valueOf(toNumber(value).doubleValue());
        break;
      case 'c':
        precision = "";
        argument = value instanceof Character ? value : String.valueOf(value).charAt(0);
        break;
      default:
        argument = String.valueOf(value);
        break;
    }
    return String.format(Locale.ENGLISH, "%" + flags + width + precision + conversion, argument);
  }

  private static Number toNumber(Object value) {
    if (value instanceof Number) {
      return (Number) value;
    }
    return Double.valueOf(String.valueOf(value).trim());
  }
}
