package net.gallanix.commons.core.number;

/** Builds the arithmetic mean of the numbers added; null values are left out. */
public class AverageBuilder
{
  private double sum;
  private int count;

  public void add(Number number)
  {
    if (number == null)
    {
      return;
    }
    sum += number.doubleValue();
    count++;
  }

  public int getCount()
  {
    return count;
  }

  /** The average as a Double, or null if no number was added. */
  public Number getAsNumber()
  {
    return count == 0 ? null : Double.valueOf(sum / count);
  }
}
