package net.gallanix.commons.core.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.predicate.IPredicate;

/** Helpers for object arrays: concatenation, search, filtering and transformation. */
public final class ArrayUtilities
{
  private ArrayUtilities()
  {
  }

  @SuppressWarnings("unchecked")
  private static <T> T[] newArray(Class<?> componentType, int length)
  {
    return (T[]) Array.newInstance(componentType, length);
  }

  /** Concatenates two arrays; the result has the component type of the first. */
  public static <T> T[] concat(T[] first, T[] second)
  {
    return concat(first.getClass().getComponentType(), first, second);
  }

  public static <T> T[] concat(Class<?> componentType, T[] first, T[] second)
  {
    final T[] result = newArray(componentType, first.length + second.length);
    System.arraycopy(first, 0, result, 0, first.length);
    System.arraycopy(second, 0, result, first.length, second.length);
    return result;
  }

  /** Returns a new array with <code>element</code> in front of the elements of <code>array</code>. */
  public static <T> T[] concat(T element, T[] array, Class<?> componentType)
  {
    final T[] result = newArray(componentType, array.length + 1);
    result[0] = element;
    System.arraycopy(array, 0, result, 1, array.length);
    return result;
  }

  public static <T> boolean contains(T[] array, T value)
  {
    return indexOf(array, value) != -1;
  }

  public static <T> boolean contains(T[] array, IPredicate<? super T> predicate)
  {
    return indexOf(array, predicate) != -1;
  }

  /** Returns whether an element of the array equals <code>value</code>. */
  public static boolean containsValue(Object[] array, Object value)
  {
    return indexOf(array, value) != -1;
  }

  public static int indexOf(Object[] array, Object value)
  {
    for (int i = 0; i < array.length; i++)
    {
      if (ObjectUtilities.equals(array[i], value))
      {
        return i;
      }
    }
    return -1;
  }

  public static <T> int indexOf(T[] array, IPredicate<? super T> predicate)
  {
    for (int i = 0; i < array.length; i++)
    {
      if (predicate.evaluate(array[i]))
      {
        return i;
      }
    }
    return -1;
  }

  /** Returns the elements accepted by the predicate, in an array of the same component type. */
  public static <T> T[] filter(T[] array, IPredicate<? super T> predicate)
  {
    final List<T> result = new ArrayList<T>();
    for (final T element : array)
    {
      if (predicate.evaluate(element))
      {
        result.add(element);
      }
    }
    return result.toArray(ArrayUtilities.<T> newArray(array.getClass().getComponentType(), result.size()));
  }

  /** Returns the first element accepted by the predicate, or null if there is none. */
  public static <T> T getFirst(T[] array, IPredicate<? super T> predicate)
  {
    final int index = indexOf(array, predicate);
    return index == -1 ? null : array[index];
  }

  /** Returns the first element, or null if the array is empty. */
  public static <T> T getFirstIfAny(T[] array)
  {
    return array.length == 0 ? null : array[0];
  }

  public static <T> void forAllDo(T[] array, IClosure<? super T> closure)
  {
    for (final T element : array)
    {
      closure.execute(element);
    }
  }

  /** Returns a new array with the elements in reverse order. */
  public static <T> T[] reverse(T[] array)
  {
    final T[] result = newArray(array.getClass().getComponentType(), array.length);
    for (int i = 0; i < array.length; i++)
    {
      result[i] = array[array.length - 1 - i];
    }
    return result;
  }

  public static <I, O> O[] transform(I[] array, Class<O> targetType, ITransformer<? super I, ? extends O> transformer)
  {
    final O[] result = newArray(targetType, array.length);
    for (int i = 0; i < array.length; i++)
    {
      result[i] = transformer.transform(array[i]);
    }
    return result;
  }

  /** Copies the elements into an array of the target type; each element must be of that type. */
  public static <O> O[] transform(Object[] array, Class<O> targetType)
  {
    final O[] result = newArray(targetType, array.length);
    for (int i = 0; i < array.length; i++)
    {
      result[i] = targetType.cast(array[i]);
    }
    return result;
  }

  public static <T> T[] toArray(Iterable<? extends T> iterable, Class<T> componentType)
  {
    final List<T> list = new ArrayList<T>();
    for (final T element : iterable)
    {
      list.add(element);
    }
    return list.toArray(ArrayUtilities.<T> newArray(componentType, list.size()));
  }

  public static int[] toPrimitive(Integer[] values)
  {
    final int[] result = new int[values.length];
    for (int i = 0; i < values.length; i++)
    {
      result[i] = values[i].intValue();
    }
    return result;
  }

  public static String[] toStrings(int[] values)
  {
    final String[] result = new String[values.length];
    for (int i = 0; i < values.length; i++)
    {
      result[i] = String.valueOf(values[i]);
    }
    return result;
  }
}
