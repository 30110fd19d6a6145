/*
 * Combines predicates with logical and. The array constructor checks every entry for null before
 * storing any of them, and addPredicate checks its argument before storing it. evaluate asks the
 * stored predicates in the order they were added and stops at the first one that rejects the
 * value.
 */
package net.gallanix.commons.core.predicate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

/** Accepts a value only if all aggregated predicates accept it (logical and). */
public class AggregatedPredicate<T> implements IPredicate<T>
{
  private final List<IPredicate<? super T>> predicates = new ArrayList<IPredicate<? super T>>();

  public AggregatedPredicate()
  {
  }

  public AggregatedPredicate(IPredicate<? super T>[] predicates)
  {
    Ensure.ensureArgumentArrayContentsNotNull(predicates);
    this.predicates.addAll(Arrays.asList(predicates));
  }

  public void addPredicate(IPredicate<? super T> predicate)
  {
    Ensure.ensureArgumentNotNull(predicate);
    predicates.add(predicate);
  }

  @Override
  public boolean evaluate(T value)
  {
    for (final IPredicate<? super T> predicate : predicates)
    {
      if (!predicate.evaluate(value))
      {
        return false;
      }
    }
    // Reached when no predicate rejected the value, so an instance with no predicates accepts
    // every value.
    return true;
  }
}
