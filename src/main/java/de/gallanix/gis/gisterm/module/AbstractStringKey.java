/*
 * Key backed by a non-null string, which alone decides its equality, hash and text form. All three
 * are final, so subclasses cannot change them.
 */
package de.gallanix.gis.gisterm.module;

import net.gallanix.commons.core.util.Ensure;

public abstract class AbstractStringKey implements IStringKey {

  private final String keyValue;

  public AbstractStringKey(final String keyValue) {
    Ensure.ensureArgumentNotNull(keyValue);
    this.keyValue = keyValue;
  }

  @Override
  public final String getKeyValue() {
    return keyValue;
  }

  @Override
  public final int hashCode() {
    return keyValue.hashCode();
  }

  @Override
  public final boolean equals(final Object obj) {
    // Only the values are compared, across every subclass, so keys of two different subclasses
    // with the same string are equal.
    if (!(obj instanceof AbstractStringKey)) {
      return false;
    }
    final AbstractStringKey other = (AbstractStringKey) obj;
    return keyValue.equals(other.keyValue);
  }

  @Override
  public final String toString() {
    return keyValue;
  }
}
