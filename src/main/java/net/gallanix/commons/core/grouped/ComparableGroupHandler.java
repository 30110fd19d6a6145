package net.gallanix.commons.core.grouped;

import java.util.Comparator;

/** Orders groups by their natural order. */
public class ComparableGroupHandler<G extends Comparable<? super G>> implements Comparator<G>
{
  @Override
  public int compare(G first, G second)
  {
    return first.compareTo(second);
  }
}
