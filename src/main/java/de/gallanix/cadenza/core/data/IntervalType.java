package de.gallanix.cadenza.core.data;

/**
 * The kinds of intervals: single bounded (a value and a comparison) or bounded on both sides.
 */
public enum IntervalType
{
  EQUAL(0, "equal"), //$NON-NLS-1$
  NOT_EQUAL(1, "notEqual"), //$NON-NLS-1$
  LESS_THAN(2, "lessThan"), //$NON-NLS-1$
  LESS_OR_EQUAL_THAN(3, "lessOrEqualThan"), //$NON-NLS-1$
  GREATER_THAN(4, "greaterThan"), //$NON-NLS-1$
  GREATER_OR_EQUAL_THAN(5, "greaterOrEqualThan"), //$NON-NLS-1$
  LEFT_CLOSED_RIGHT_CLOSED(6, "leftClosedRightClosed"), //$NON-NLS-1$
  LEFT_CLOSED_RIGHT_OPENED(7, "leftClosedRightOpened"), //$NON-NLS-1$
  LEFT_OPENED_RIGHT_CLOSED(8, "leftOpenedRightClosed"), //$NON-NLS-1$
  LEFT_OPENED_RIGHT_OPENED(9, "leftOpenedRightOpened"); //$NON-NLS-1$

  private final int id;
  private final String name;

  private IntervalType(final int id, final String name)
  {
    this.id = id;
    this.name = name;
  }

  public int getID()
  {
    return id;
  }

  public String getName()
  {
    return name;
  }

  /** Whether the interval is given by one value and a comparison. */
  public boolean isSingleInterval()
  {
    return id <= GREATER_OR_EQUAL_THAN.id;
  }

  public static IntervalType getIntervalType(final int id)
  {
    for (final IntervalType type : values())
    {
      if (type.id == id)
      {
        return type;
      }
    }
    throw new IllegalArgumentException("Unknown interval type id: " + id); //$NON-NLS-1$
  }

  public static IntervalType getByName(final String name)
  {
    for (final IntervalType type : values())
    {
      if (type.name.equals(name))
      {
        return type;
      }
    }
    throw new IllegalArgumentException("Unknown interval type: " + name); //$NON-NLS-1$
  }
}
