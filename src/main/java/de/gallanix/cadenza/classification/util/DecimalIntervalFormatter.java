package de.gallanix.cadenza.classification.util;

import de.gallanix.cadenza.core.data.DoubleInterval;
import de.gallanix.cadenza.core.data.IntervalType;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Writes double intervals as text such as <code>[0 - 10)</code> and reads them back; a square
 * bracket marks a closed end, a round one an open end.
 */
public final class DecimalIntervalFormatter
{
  private static final String SEPARATOR = " - "; //$NON-NLS-1$
  private static final Pattern PATTERN = Pattern.compile("^\\s*([\\[\\(]?)\\s*(\\S+)\\s+-\\s+(\\S+?)\\s*([\\]\\)]?)\\s*$"); //$NON-NLS-1$

  private DecimalIntervalFormatter()
  {
  }

  public static String toString(DoubleInterval interval)
  {
    return format(interval, String.valueOf(interval.getLeft()), String.valueOf(interval.getRight()));
  }

  public static String toFormattedString(DoubleInterval interval, DecimalFormat format)
  {
    return format(interval, format.format(interval.getLeft()), format.format(interval.getRight()));
  }

  private static String format(DoubleInterval interval, String left, String right)
  {
    IntervalType type = interval.getIntervalType();
    boolean leftClosed = type == IntervalType.LEFT_CLOSED_RIGHT_OPENED || type == IntervalType.LEFT_CLOSED_RIGHT_CLOSED;
    boolean rightClosed = type == IntervalType.LEFT_OPENED_RIGHT_CLOSED || type == IntervalType.LEFT_CLOSED_RIGHT_CLOSED;
    return (leftClosed ? "[" : "(") + left + SEPARATOR + right + (rightClosed ? "]" : ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
  }

  /**
   * Reads an interval written by this class. Without brackets the interval is closed on the left
   * and open on the right.
   * @throws ParseException when the text is no interval or the left end exceeds the right end
   */
  public static DoubleInterval parse(String text) throws ParseException
  {
    Matcher matcher = PATTERN.matcher(text);
    if (!matcher.matches())
    {
      throw new ParseException("Not an interval: " + text, 0); //$NON-NLS-1$
    }
    double left = parseNumber(matcher.group(2), matcher.start(2));
    double right = parseNumber(matcher.group(3), matcher.start(3));
    if (left > right)
    {
      throw new ParseException("Left end exceeds right end: " + text, matcher.start(2)); //$NON-NLS-1$
    }
    boolean leftClosed = !"(".equals(matcher.group(1)); //$NON-NLS-1$
    boolean rightClosed = "]".equals(matcher.group(4)); //$NON-NLS-1$
    IntervalType type;
    if (leftClosed)
    {
      type = rightClosed ? IntervalType.LEFT_CLOSED_RIGHT_CLOSED : IntervalType.LEFT_CLOSED_RIGHT_OPENED;
    }
    else if (rightClosed)
    {
      type = IntervalType.LEFT_OPENED_RIGHT_CLOSED;
    }
    else
    {
      throw new ParseException("Open intervals are not supported: " + text, 0); //$NON-NLS-1$
    }
    return new DoubleInterval(left, right, type);
  }

  private static double parseNumber(String text, int offset) throws ParseException
  {
    try
    {
      return Double.parseDouble(text);
    }
    catch (NumberFormatException e)
    {
      java.text.ParsePosition position = new java.text.ParsePosition(0);
      Number number = NumberFormat.getNumberInstance().parse(text, position);
      if (number == null || position.getIndex() != text.length())
      {
        throw new ParseException("Not a number: " + text, offset); //$NON-NLS-1$
      }
      return number.doubleValue();
    }
  }
}
