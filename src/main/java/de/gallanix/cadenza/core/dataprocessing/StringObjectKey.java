/*
 * An object key given by a non-null text; two keys are equal when their texts are equal, and
 * hashCode and toString use the text as well.
 */
package de.gallanix.cadenza.core.dataprocessing;

import de.gallanix.cadenza.core.information.IObjectKey;

import net.gallanix.commons.core.util.Ensure;

/**
 * An object key given by a text.
 */
public class StringObjectKey implements IObjectKey
{
  private final String key;

  public StringObjectKey(final String key)
  {
    Ensure.ensureArgumentNotNull(key);
    this.key = key;
  }

  public String getKeyString()
  {
    return key;
  }

  @Override
  public boolean equals(final Object object)
  {
    // Keys of other IObjectKey classes are never equal to this one.
    return object instanceof StringObjectKey && ((StringObjectKey) object).key.equals(key);
  }

  @Override
  public int hashCode()
  {
    return key.hashCode();
  }

  @Override
  public String toString()
  {
    return key;
  }
}
