package de.gallanix.lib.tools.number;

import java.math.BigDecimal;
import java.util.Comparator;

/**
 * Orders strings that are numbers by their value, before all others, which are ordered as text.
 */
public class NumericStringComparator implements Comparator<String>
{
  @Override
  public int compare(final String a, final String b)
  {
    final BigDecimal first = parse(a);
    final BigDecimal second = parse(b);
    if (first != null && second != null)
    {
      return first.compareTo(second);
    }
    if (first != null || second != null)
    {
      return first != null ? -1 : 1;
    }
    return a.compareTo(b);
  }

  private static BigDecimal parse(final String text)
  {
    try
    {
      return new BigDecimal(text.trim());
    }
    catch (final NumberFormatException e)
    {
      return null;
    }
  }
}
