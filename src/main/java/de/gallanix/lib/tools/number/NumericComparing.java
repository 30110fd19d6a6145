package de.gallanix.lib.tools.number;

import java.util.Objects;

/**
 * Wraps a value so that numbers count by their double value in equals, hashCode and compareTo
 * (Integer 1 equals Double 1.0); other values compare as themselves.
 */
public final class NumericComparing implements Comparable<NumericComparing>
{
  private final Object value;

  public NumericComparing(final Object value)
  {
    this.value = value;
  }

  @Override
  public boolean equals(final Object obj)
  {
    if (!(obj instanceof NumericComparing))
    {
      return false;
    }
    final Object other = ((NumericComparing) obj).value;
    if (value instanceof Number && other instanceof Number)
    {
      return ((Number) value).doubleValue() == ((Number) other).doubleValue();
    }
    return Objects.equals(value, other);
  }

  @Override
  public int hashCode()
  {
    return value instanceof Number ? Double.hashCode(((Number) value).doubleValue() + 0.0) : Objects.hashCode(value);
  }

  /** Numbers compare by their double values; other values must be comparable with each other. */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override
  public int compareTo(final NumericComparing other)
  {
    if (value instanceof Number && other.value instanceof Number)
    {
      return Double.compare(((Number) value).doubleValue(), ((Number) other.value).doubleValue());
    }
    return ((Comparable) value).compareTo(other.value);
  }

  @Override
  public String toString()
  {
    return String.valueOf(value);
  }
}
