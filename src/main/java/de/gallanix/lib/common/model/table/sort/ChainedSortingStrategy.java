/*
 * Holds an ordered array of strategies. For each pair of values, it hands the work to the first
 * strategy whose canCompare accepts them, so order decides which strategy wins.
 * createExtendedDefaults puts the caller's strategies before number, string, comparable and
 * literal fallbacks.
 */
package de.gallanix.lib.common.model.table.sort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks its strategies in order and lets the first that can compare two values do so.
 */
public class ChainedSortingStrategy implements ISortingStrategy
{
  private final ISortingStrategy[] strategies;

  public ChainedSortingStrategy(final ISortingStrategy[] strategies)
  {
    // Copied so that the caller cannot reorder the chain later.
    this.strategies = strategies.clone();
  }

  /** @return the given strategies, followed by the defaults */
  public static ChainedSortingStrategy createExtendedDefaults(final ISortingStrategy[] strategies)
  {
    final List<ISortingStrategy> all = new ArrayList<ISortingStrategy>(Arrays.asList(strategies));
    // Numbers come before the Comparable entry so that mixed number types compare by value:
    // Integer 2 against Double 1.5 gives Double.compare(2.0, 1.5) = 1. Because the base class also
    // accepts null, two nulls end here with 0.
    all.add(new AbstractClassSortingStrategy(Number.class)
    {
      @Override
      protected int doCompare(final Class<?> columnClass, final Object object1, final Object object2)
      {
        return Double.compare(((Number) object1).doubleValue(), ((Number) object2).doubleValue());
      }
    });
    all.add(new AbstractClassSortingStrategy(String.class)
    {
      @Override
      protected int doCompare(final Class<?> columnClass, final Object object1, final Object object2)
      {
        return new LiteralSortingStrategy().doCompare(columnClass, object1, object2);
      }
    });
    all.add(new AbstractClassSortingStrategy(Comparable.class)
    {
      @SuppressWarnings({ "unchecked", "rawtypes" })
      @Override
      protected int doCompare(final Class<?> columnClass, final Object object1, final Object object2)
      {
        // Only values of the same class use their own compareTo. Others go to the literal
        // comparison, since compareTo across classes may throw ClassCastException.
        return object1.getClass() == object2.getClass() ? ((Comparable) object1).compareTo(object2)
            : new LiteralSortingStrategy().doCompare(columnClass, object1, object2);
      }
    });
    all.add(new LiteralSortingStrategy());
    return new ChainedSortingStrategy(all.toArray(new ISortingStrategy[all.size()]));
  }

  @Override
  public boolean canCompare(final Class<?> columnClass, final Object object1, final Object object2)
  {
    for (final ISortingStrategy strategy : strategies)
    {
      if (strategy.canCompare(columnClass, object1, object2))
      {
        return true;
      }
    }
    return false;
  }

  @Override
  public int compare(final Class<?> columnClass, final Object object1, final Object object2)
  {
    for (final ISortingStrategy strategy : strategies)
    {
      if (strategy.canCompare(columnClass, object1, object2))
      {
        return strategy.compare(columnClass, object1, object2);
      }
    }
    // Reached only if no strategy in the chain accepts the pair.
    throw new IllegalArgumentException("No strategy compares " + object1 + " and " + object2);
  }
}
