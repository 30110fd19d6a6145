/*
 * Precondition checks that throw at once when a condition fails, so callers can guard arguments
 * and state in one line. The ensureArgument methods throw IllegalArgumentException, and the other
 * ensure methods throw IllegalStateException, except ensureArrayIndex, which throws
 * IndexOutOfBoundsException. Where a check has an overload without a message, that overload
 * supplies a fixed default text.
 */
package net.gallanix.commons.core.util;

import java.util.Arrays;

/**
 * Checks preconditions and states. A broken argument precondition throws an
 * {@link IllegalArgumentException}, a broken state condition an {@link IllegalStateException}.
 */
public final class Ensure
{
  private Ensure()
  {
  }

  public static void ensureArgumentNotNull(Object object)
  {
    ensureArgumentNotNull("Argument must not be null", object); //$NON-NLS-1$
  }

  public static void ensureArgumentNotNull(String message, Object object)
  {
    if (object == null)
    {
      throw new IllegalArgumentException(message);
    }
  }

  public static void ensureArgumentNull(String message, Object object)
  {
    if (object != null)
    {
      throw new IllegalArgumentException(message);
    }
  }

  public static void ensureArgumentTrue(boolean condition)
  {
    ensureArgumentTrue("Argument condition violated", condition); //$NON-NLS-1$
  }

  public static void ensureArgumentTrue(String message, boolean condition)
  {
    if (!condition)
    {
      throw new IllegalArgumentException(message);
    }
  }

  /**
   * Negates the condition and reuses ensureArgumentTrue, so a true condition fails with the text
   * "Argument condition violated".
   */
  public static void ensureArgumentFalse(boolean condition)
  {
    ensureArgumentTrue(!condition);
  }

  public static void ensureArgumentFalse(String message, boolean condition)
  {
    ensureArgumentTrue(message, !condition);
  }

  public static void ensureArgumentEquals(Object expected, Object actual)
  {
    ensureArgumentEquals("Argument", expected, actual); //$NON-NLS-1$
  }

  /**
   * The message is put before both values: ensureArgumentEquals("size", 3, 4) throws "size:
   * expected <3> but was <4>".
   */
  public static void ensureArgumentEquals(String message, Object expected, Object actual)
  {
    if (!ObjectUtilities.equals(expected, actual))
    {
      throw new IllegalArgumentException(message + ": expected <" + expected + "> but was <" + actual + ">"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
  }

  public static void ensureArgumentInstanceOf(Object object, Class<?> type)
  {
    // A null object fails here with the not-null message instead of the instance-of message.
    ensureArgumentNotNull(object);
    if (!type.isInstance(object))
    {
      throw new IllegalArgumentException("Argument " + object + " is not an instance of " + type.getName()); //$NON-NLS-1$ //$NON-NLS-2$
    }
  }

  public static void ensureArgumentArrayContentsNotNull(Object[] array)
  {
    ensureArgumentArrayContentsNotNull("Array element must not be null", array); //$NON-NLS-1$
  }

  /**
   * The array itself is checked with the same message. The first null element is reported with its
   * index, e.g. "Array element must not be null (index 2)".
   */
  public static void ensureArgumentArrayContentsNotNull(String message, Object[] array)
  {
    ensureArgumentNotNull(message, array);
    for (int i = 0; i < array.length; i++)
    {
      if (array[i] == null)
      {
        throw new IllegalArgumentException(message + " (index " + i + ")"); //$NON-NLS-1$ //$NON-NLS-2$
      }
    }
  }

  /**
   * Membership is decided by ArrayUtilities.contains, which compares each element through
   * ObjectUtilities.equals.
   */
  public static void ensureArgumentArrayContains(Object[] array, Object value)
  {
    ensureArgumentNotNull(array);
    if (!ArrayUtilities.contains(array, value))
    {
      throw new IllegalArgumentException(value + " is not contained in " + Arrays.toString(array)); //$NON-NLS-1$
    }
  }

  public static void ensureArgumentIndexInBounds(int index, Range range)
  {
    if (!range.contains(index))
    {
      throw new IllegalArgumentException("Index " + index + " not in " + range); //$NON-NLS-1$ //$NON-NLS-2$
    }
  }

  /** Ensures that <code>minimum &lt;= index &lt;= maximum</code>. */
  public static void ensureArrayIndex(int index, int minimum, int maximum)
  {
    // Both bounds are inclusive: with minimum 0 and maximum 4, index 4 passes and 5 throws.
    if (index < minimum || index > maximum)
    {
      throw new IndexOutOfBoundsException("Index " + index + " not in [" + minimum + ", " + maximum + "]"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    }
  }

  public static void ensureValueWithin(double value, double minimum, double maximum)
  {
    // Written as a negated and-test so that NaN, for which every comparison is false, fails the
    // check. A value of 1.5 within [0, 1] fails as well.
    if (!(value >= minimum && value <= maximum))
    {
      throw new IllegalArgumentException("Value " + value + " not within [" + minimum + ", " + maximum + "]"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    }
  }

  public static void ensureNotNull(Object object)
  {
    ensureNotNull("Object must not be null", object); //$NON-NLS-1$
  }

  public static void ensureNotNull(String message, Object object)
  {
    if (object == null)
    {
      throw new IllegalStateException(message);
    }
  }

  public static void ensureNull(Object object)
  {
    ensureNull("Object must be null", object); //$NON-NLS-1$
  }

  public static void ensureNull(String message, Object object)
  {
    // Unlike ensureArgumentNull, the message also shows the unexpected object after a colon.
    if (object != null)
    {
      throw new IllegalStateException(message + ": " + object); //$NON-NLS-1$
    }
  }

  public static void ensureTrue(boolean condition)
  {
    ensureTrue("Condition violated", condition); //$NON-NLS-1$
  }

  public static void ensureTrue(String message, boolean condition)
  {
    if (!condition)
    {
      throw new IllegalStateException(message);
    }
  }

  public static void ensureFalse(boolean condition)
  {
    ensureTrue(!condition);
  }

  public static void ensureFalse(String message, boolean condition)
  {
    ensureTrue(message, !condition);
  }

  /**
   * Has no message overload; both values are reported in a fixed text.
   */
  public static void ensureEqual(Object expected, Object actual)
  {
    if (!ObjectUtilities.equals(expected, actual))
    {
      throw new IllegalStateException("Expected <" + expected + "> but was <" + actual + ">"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
  }
}
