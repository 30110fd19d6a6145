package de.gallanix.cadenza.core.data;

/**
 * An interval of numbers: a single value with a comparison, or a left and a right bound each
 * closed or open.
 */
public class DoubleInterval
{
  private final double left;
  private final double right;
  private IntervalType intervalType;

  /** A single bounded interval, for example "less than value". */
  public DoubleInterval(final double value, final IntervalType intervalType)
  {
    this(value, value, intervalType);
    if (!intervalType.isSingleInterval())
    {
      throw new IllegalArgumentException("Type needs two bounds: " + intervalType); //$NON-NLS-1$
    }
  }

  public DoubleInterval(final double left, final double right, final boolean leftClosed, final boolean rightClosed)
  {
    this(left, right, leftClosed
        ? (rightClosed ? IntervalType.LEFT_CLOSED_RIGHT_CLOSED : IntervalType.LEFT_CLOSED_RIGHT_OPENED)
        : (rightClosed ? IntervalType.LEFT_OPENED_RIGHT_CLOSED : IntervalType.LEFT_OPENED_RIGHT_OPENED));
  }

  public DoubleInterval(final double left, final double right, final IntervalType intervalType)
  {
    if (intervalType == null)
    {
      throw new IllegalArgumentException("No interval type"); //$NON-NLS-1$
    }
    if (!intervalType.isSingleInterval() && left > right)
    {
      throw new IllegalArgumentException("Left bound " + left + " exceeds right bound " + right); //$NON-NLS-1$ //$NON-NLS-2$
    }
    this.left = left;
    this.right = right;
    this.intervalType = intervalType;
  }

  public double getLeft()
  {
    return left;
  }

  public double getRight()
  {
    return right;
  }

  /** The value of a single bounded interval. */
  public double getSingleValue()
  {
    return left;
  }

  public IntervalType getIntervalType()
  {
    return intervalType;
  }

  /** Changes how the bounds are included; a single bounded type keeps the left value. */
  public void setIntervalType(final IntervalType intervalType)
  {
    if (intervalType == null)
    {
      throw new IllegalArgumentException("No interval type"); //$NON-NLS-1$
    }
    this.intervalType = intervalType;
  }

  public boolean isLeftClosed()
  {
    return intervalType == IntervalType.LEFT_CLOSED_RIGHT_CLOSED || intervalType == IntervalType.LEFT_CLOSED_RIGHT_OPENED
        || intervalType == IntervalType.GREATER_OR_EQUAL_THAN;
  }

  public boolean isRightClosed()
  {
    return intervalType == IntervalType.LEFT_CLOSED_RIGHT_CLOSED || intervalType == IntervalType.LEFT_OPENED_RIGHT_CLOSED
        || intervalType == IntervalType.LESS_OR_EQUAL_THAN;
  }

  /** The smallest number of the interval, or negative infinity. */
  public double getLowerBoundary()
  {
    switch (intervalType)
    {
      case LESS_THAN:
      case LESS_OR_EQUAL_THAN:
      case NOT_EQUAL:
        return Double.NEGATIVE_INFINITY;
      default:
        return left;
    }
  }

  /** The largest number of the interval, or positive infinity. */
  public double getUpperBoundary()
  {
    switch (intervalType)
    {
      case GREATER_THAN:
      case GREATER_OR_EQUAL_THAN:
      case NOT_EQUAL:
        return Double.POSITIVE_INFINITY;
      case EQUAL:
      case LESS_THAN:
      case LESS_OR_EQUAL_THAN:
        return left;
      default:
        return right;
    }
  }

  /** The interval with the same bounds, closed on both sides. */
  public DoubleInterval getClosedInterval()
  {
    return new DoubleInterval(getLowerBoundary(), getUpperBoundary(), IntervalType.LEFT_CLOSED_RIGHT_CLOSED);
  }

  public boolean contains(final double value)
  {
    switch (intervalType)
    {
      case EQUAL:
        return value == left;
      case NOT_EQUAL:
        return value != left;
      case LESS_THAN:
        return value < left;
      case LESS_OR_EQUAL_THAN:
        return value <= left;
      case GREATER_THAN:
        return value > left;
      case GREATER_OR_EQUAL_THAN:
        return value >= left;
      default:
        return (isLeftClosed() ? value >= left : value > left) && (isRightClosed() ? value <= right : value < right);
    }
  }

  /** Whether the value is below all numbers of the interval. */
  public boolean isValueBelow(final double value)
  {
    return value < getLowerBoundary() || (value == getLowerBoundary() && !contains(value));
  }

  /** Whether the value is above all numbers of the interval. */
  public boolean isValueAbove(final double value)
  {
    return value > getUpperBoundary() || (value == getUpperBoundary() && !contains(value));
  }

  /** Whether the value is one of the bounds. */
  public boolean touches(final double value)
  {
    return value == getLowerBoundary() || value == getUpperBoundary();
  }

  /** Whether all numbers from lower to upper are in the interval. */
  public boolean containsRange(final double lower, final double upper)
  {
    return contains(lower) && contains(upper) && (intervalType != IntervalType.NOT_EQUAL || !(lower < left && left < upper));
  }

  /** Whether the interval lies within the range from lower to upper. */
  public boolean isContainedWithinRange(final double lower, final double upper)
  {
    return getLowerBoundary() >= lower && getUpperBoundary() <= upper;
  }

  @Override
  public boolean equals(final Object object)
  {
    if (!(object instanceof DoubleInterval))
    {
      return false;
    }
    final DoubleInterval other = (DoubleInterval) object;
    return Double.compare(left, other.left) == 0 && Double.compare(right, other.right) == 0
        && intervalType == other.intervalType;
  }

  @Override
  public int hashCode()
  {
    return (Double.valueOf(left).hashCode() * 31 + Double.valueOf(right).hashCode()) * 31 + intervalType.hashCode();
  }

  @Override
  public String toString()
  {
    if (intervalType.isSingleInterval())
    {
      return intervalType.getName() + " " + left; //$NON-NLS-1$
    }
    return (isLeftClosed() ? "[" : "(") + left + ", " + right + (isRightClosed() ? "]" : ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
  }
}
