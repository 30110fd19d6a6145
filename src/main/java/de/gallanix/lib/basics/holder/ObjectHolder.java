package de.gallanix.lib.basics.holder;

/**
 * Holds one value of a given type, e.g. to get a result out of an anonymous visitor.
 */
public class ObjectHolder<T>
{
  private final Class<T> valueClass;
  private T value;

  public ObjectHolder(final Class<T> valueClass)
  {
    this.valueClass = valueClass;
  }

  public T getValue()
  {
    return value;
  }

  /** @throws ClassCastException if the value is not of the type of this holder */
  public void setValue(final Object value)
  {
    this.value = valueClass.cast(value);
  }
}
