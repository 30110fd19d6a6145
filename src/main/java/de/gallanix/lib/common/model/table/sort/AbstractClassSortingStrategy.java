package de.gallanix.lib.common.model.table.sort;

/**
 * Sorting strategy for the values of one class (and its subclasses); null sorts first.
 */
public abstract class AbstractClassSortingStrategy implements ISortingStrategy
{
  private final Class<?> valueClass;

  protected AbstractClassSortingStrategy(final Class<?> valueClass)
  {
    this.valueClass = valueClass;
  }

  @Override
  public boolean canCompare(final Class<?> columnClass, final Object object1, final Object object2)
  {
    return (object1 == null || valueClass.isInstance(object1)) && (object2 == null || valueClass.isInstance(object2));
  }

  @Override
  public int compare(final Class<?> columnClass, final Object object1, final Object object2)
  {
    if (object1 == null || object2 == null)
    {
      return object1 == object2 ? 0 : object1 == null ? -1 : 1;
    }
    return doCompare(columnClass, object1, object2);
  }

  /** Compares two values of the class, neither null. */
  protected abstract int doCompare(Class<?> columnClass, Object object1, Object object2);
}
