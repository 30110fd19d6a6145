/*
 * Holds two table attribute descriptions as an immutable, ordered pair with value equality, so
 * swapping the two keys gives a different match.
 */
package de.gallanix.gisterm.pro.featurelayer.userjoin.wizard;

import de.gallanix.lib.attribute.ITableAttributeDescription;

import net.gallanix.commons.core.util.ObjectUtilities;

public class KeyMatch {

  private final ITableAttributeDescription firstKey;
  private final ITableAttributeDescription secondKey;

  public KeyMatch(final ITableAttributeDescription firstKey, final ITableAttributeDescription secondKey) {
    this.firstKey = firstKey;
    this.secondKey = secondKey;
  }

  public ITableAttributeDescription getFirstKey() {
    return firstKey;
  }

  public ITableAttributeDescription getSecondKey() {
    return secondKey;
  }

  @Override
  public boolean equals(final Object object) {
    if (!(object instanceof KeyMatch)) {
      return false;
    }
    final KeyMatch other = (KeyMatch) object;
    return ObjectUtilities.equals(firstKey, other.firstKey)
        && ObjectUtilities.equals(secondKey, other.secondKey);
  }

  @Override
  public int hashCode() {
    final int firstHashCode = ObjectUtilities.getHashCode(firstKey);
    final int secondHashCode = ObjectUtilities.getHashCode(secondKey);
    // Weighting the second hash by 7 keeps the order visible: hashes 3 and 5 give 3 + 35 = 38,
    // while swapped they give 5 + 21 = 26.
    return firstHashCode + 7 * secondHashCode;
  }
}
