package de.gallanix.lib.basics;

/**
 * Checks preconditions; throws if one is broken.
 */
public final class Ensure
{
  private Ensure()
  {
  }

  /** @throws IllegalArgumentException if the argument is null */
  public static void ensureArgumentNotNull(final Object argument)
  {
    if (argument == null)
    {
      throw new IllegalArgumentException("Argument must not be null");
    }
  }
}
