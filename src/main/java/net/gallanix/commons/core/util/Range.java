/*
 * Immutable closed integer interval whose constructor rejects a minimum above the maximum, so
 * every instance has lower bound at most upper bound; equality and the hash code use both bounds.
 */
package net.gallanix.commons.core.util;

/** A closed integer range [minimum, maximum]. */
public final class Range
{
  private final int minimum;
  private final int maximum;

  public Range(int minimum, int maximum)
  {
    Ensure.ensureArgumentTrue("minimum " + minimum + " > maximum " + maximum, minimum <= maximum); //$NON-NLS-1$ //$NON-NLS-2$
    this.minimum = minimum;
    this.maximum = maximum;
  }

  public int getLowerBound()
  {
    return minimum;
  }

  public int getUpperBound()
  {
    return maximum;
  }

  /** The distance between the bounds. */
  public int getWidth()
  {
    // Width counts steps, not members: [3, 7] gives 4 although contains accepts five values, and
    // [5, 5] gives 0.
    return maximum - minimum;
  }

  public boolean contains(int value)
  {
    return value >= minimum && value <= maximum;
  }

  @Override
  public boolean equals(Object object)
  {
    if (!(object instanceof Range))
    {
      return false;
    }
    final Range other = (Range) object;
    return minimum == other.minimum && maximum == other.maximum;
  }

  @Override
  public int hashCode()
  {
    return 31 * minimum + maximum;
  }

  @Override
  public String toString()
  {
    return "[" + minimum + ", " + maximum + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }
}
