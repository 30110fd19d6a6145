package de.gallanix.lib.tools.number;

import de.gallanix.lib.tools.object.ObjectArray;

/**
 * Tuple of values in which numbers are equal if their double values are (so Integer 1 equals
 * Long 1 and Double 1.0).
 */
public class NumericComparingObjectArray extends ObjectArray<Object>
{
  public NumericComparingObjectArray(final Object[] values)
  {
    super(values);
  }

  @Override
  public boolean equals(final Object obj)
  {
    if (!(obj instanceof NumericComparingObjectArray) || ((NumericComparingObjectArray) obj).size() != size())
    {
      return false;
    }
    final NumericComparingObjectArray other = (NumericComparingObjectArray) obj;
    for (int i = 0; i < size(); i++)
    {
      if (!new NumericComparing(get(i)).equals(new NumericComparing(other.get(i))))
      {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode()
  {
    int hash = 1;
    for (int i = 0; i < size(); i++)
    {
      hash = 31 * hash + new NumericComparing(get(i)).hashCode();
    }
    return hash;
  }
}
