package de.gallanix.cadenza.classification.classes;

import de.gallanix.cadenza.core.data.DoubleInterval;

/**
 * Class holding the numeric values inside a double interval.
 */
public class DoubleIntervalClass implements IClassificationClass, Cloneable
{
  private DoubleInterval doubleInterval;

  public DoubleIntervalClass(DoubleInterval doubleInterval)
  {
    this.doubleInterval = doubleInterval;
  }

  public DoubleInterval getDoubleInterval()
  {
    return doubleInterval;
  }

  public void setDoubleInterval(DoubleInterval doubleInterval)
  {
    this.doubleInterval = doubleInterval;
  }

  /** Numbers and numeric texts are applicable when the interval contains them. */
  @Override
  public boolean isApplicable(Object value)
  {
    double number;
    if (value instanceof Number)
    {
      number = ((Number) value).doubleValue();
    }
    else if (value != null)
    {
      try
      {
        number = Double.parseDouble(value.toString().trim());
      }
      catch (NumberFormatException e)
      {
        return false;
      }
    }
    else
    {
      return false;
    }
    return doubleInterval.contains(number);
  }

  /** The copy gets its own interval, so changing the copy's interval type leaves this one alone. */
  @Override
  public DoubleIntervalClass clone()
  {
    try
    {
      DoubleIntervalClass clone = (DoubleIntervalClass) super.clone();
      clone.doubleInterval = new DoubleInterval(doubleInterval.getLeft(), doubleInterval.getRight(),
          doubleInterval.getIntervalType());
      return clone;
    }
    catch (CloneNotSupportedException e)
    {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public boolean equals(Object obj)
  {
    return obj instanceof DoubleIntervalClass && doubleInterval.equals(((DoubleIntervalClass) obj).doubleInterval);
  }

  @Override
  public int hashCode()
  {
    return doubleInterval.hashCode();
  }
}
