package de.gallanix.lib.tools;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.util.ITransformer;

import org.apache.commons.collections.Predicate;
import org.apache.commons.collections.Transformer;

/**
 * Helpers for arrays: copy, concatenate, search, filter and transform.
 */
public final class ArrayUtilities
{
  private ArrayUtilities()
  {
  }

  @SuppressWarnings("unchecked")
  private static <T> T[] newArray(final Class<?> componentType, final int length)
  {
    return (T[]) Array.newInstance(componentType, length);
  }

  /** @return a new array of the component type holding first the elements of a, then those of b */
  public static <T> T[] concat(final Class<T> componentType, final T[] a, final T[] b)
  {
    final T[] result = newArray(componentType, a.length + b.length);
    System.arraycopy(a, 0, result, 0, a.length);
    System.arraycopy(b, 0, result, a.length, b.length);
    return result;
  }

  /** @return a new array (of the component type of a) holding the elements of a, then those of b */
  @SuppressWarnings("unchecked")
  public static <T> T[] concat(final T[] a, final T[] b)
  {
    return concat((Class<T>) a.getClass().getComponentType(), a, b);
  }

  /** @return a new array (of the component type of array) with the element in front */
  public static <T> T[] concat(final T first, final T[] array)
  {
    final T[] result = newArray(array.getClass().getComponentType(), array.length + 1);
    result[0] = first;
    System.arraycopy(array, 0, result, 1, array.length);
    return result;
  }

  public static boolean contains(final int[] array, final int value)
  {
    for (final int element : array)
    {
      if (element == value)
      {
        return true;
      }
    }
    return false;
  }

  public static boolean contains(final Object[] array, final Object value)
  {
    return Arrays.asList(array).contains(value);
  }

  public static double[] createCopy(final double[] array)
  {
    return array.clone();
  }

  public static <T> T[] createCopy(final T[] array)
  {
    return array.clone();
  }

  /** @return the elements in reverse order, as a new array */
  public static double[] getInverted(final double[] array)
  {
    final double[] result = new double[array.length];
    for (int i = 0; i < array.length; i++)
    {
      result[i] = array[array.length - 1 - i];
    }
    return result;
  }

  public static double sum(final double[] array)
  {
    double sum = 0;
    for (final double value : array)
    {
      sum += value;
    }
    return sum;
  }

  /** @return the elements as text, e.g. "[a, b, c]" */
  public static String getRepresentation(final Object[] array)
  {
    return Arrays.deepToString(array);
  }

  /** @return the elements as text, between prefix and suffix and separated by the separator */
  public static String getRepresentation(final Object[] array, final String prefix, final String separator,
      final String suffix)
  {
    final StringBuilder builder = new StringBuilder(prefix);
    for (int i = 0; i < array.length; i++)
    {
      builder.append(i == 0 ? "" : separator).append(array[i]);
    }
    return builder.append(suffix).toString();
  }

  public static boolean exists(final Object[] array, final Predicate predicate)
  {
    for (final Object element : array)
    {
      if (predicate.evaluate(element))
      {
        return true;
      }
    }
    return false;
  }

  public static boolean forAll(final Object[] array, final Predicate predicate)
  {
    for (final Object element : array)
    {
      if (!predicate.evaluate(element))
      {
        return false;
      }
    }
    return true;
  }

  /** @return the elements the predicate accepts, in an array of the component type of the input */
  public static <T> T[] select(final T[] array, final Predicate predicate)
  {
    final List<T> selected = new ArrayList<T>();
    for (final T element : array)
    {
      if (predicate.evaluate(element))
      {
        selected.add(element);
      }
    }
    return selected.toArray(newArray(array.getClass().getComponentType(), selected.size()));
  }

  /** @return the elements the predicate accepts, in an array of the component type of the input */
  public static <T> T[] filter(final T[] array, final IPredicate<? super T> predicate)
  {
    final List<T> selected = new ArrayList<T>();
    for (final T element : array)
    {
      if (predicate.evaluate(element))
      {
        selected.add(element);
      }
    }
    return selected.toArray(newArray(array.getClass().getComponentType(), selected.size()));
  }

  /** @return the elements that are instances of the class */
  public static <T> T[] filterClass(final Object[] array, final Class<T> clazz)
  {
    final List<T> selected = new ArrayList<T>();
    for (final Object element : array)
    {
      if (clazz.isInstance(element))
      {
        selected.add(clazz.cast(element));
      }
    }
    return selected.toArray(ArrayUtilities.<T>newArray(clazz, selected.size()));
  }

  /** @return the first element the predicate accepts, or null */
  public static <T> T getFirst(final T[] array, final IPredicate<? super T> predicate)
  {
    final int index = indexOf(array, predicate);
    return index < 0 ? null : array[index];
  }

  /** @return the index of the first element the predicate accepts, or -1 */
  public static <T> int indexOf(final T[] array, final IPredicate<? super T> predicate)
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

  /** @return the transformed elements, in a new array of the given component type */
  public static <T> T[] transform(final Object[] array, final Class<T> componentType, final Transformer transformer)
  {
    final T[] result = newArray(componentType, array.length);
    for (int i = 0; i < array.length; i++)
    {
      result[i] = componentType.cast(transformer.transform(array[i]));
    }
    return result;
  }

  /** @return the transformed elements, in a new array of the given component type */
  @SuppressWarnings("unchecked")
  public static <I, O> O[] transform(final Object[] array, final Class<O> componentType,
      final ITransformer<I, ? extends O> transformer)
  {
    final O[] result = newArray(componentType, array.length);
    for (int i = 0; i < array.length; i++)
    {
      result[i] = transformer.transform((I) array[i]);
    }
    return result;
  }

  /** @return a new array with the value inserted at the index */
  public static double[] insert(final double[] array, final int index, final double value)
  {
    final double[] result = new double[array.length + 1];
    System.arraycopy(array, 0, result, 0, index);
    result[index] = value;
    System.arraycopy(array, index, result, index + 1, array.length - index);
    return result;
  }

  /** @return a new array without the element at the index */
  public static double[] remove(final double[] array, final int index)
  {
    final double[] result = new double[array.length - 1];
    System.arraycopy(array, 0, result, 0, index);
    System.arraycopy(array, index + 1, result, index, array.length - index - 1);
    return result;
  }
}
