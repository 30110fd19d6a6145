/*
 * Event holding a source and an adjusting flag; two events are equal when both the source and the
 * flag match.
 */
package de.gallanix.gis.gisterm.map.layer;

import java.util.EventObject;

import net.gallanix.commons.core.util.ObjectUtilities;

public class AbstractFeatureEvent extends EventObject {

  private final boolean isAdjusting;

  public AbstractFeatureEvent(Object source, boolean isAdjusting) {
    super(source);
    this.isAdjusting = isAdjusting;
  }

  public boolean getValueIsAdjusting() {
    return isAdjusting;
  }

  @Override
  public boolean equals(Object obj) {
    // Because of instanceof, subclass events also compare equal when their source and flag match.
    if (!(obj instanceof AbstractFeatureEvent)) {
      return false;
    }
    AbstractFeatureEvent other = (AbstractFeatureEvent) obj;
    return ObjectUtilities.equals(getSource(), other.getSource())
        && isAdjusting == other.isAdjusting;
  }

  @Override
  public int hashCode() {
    // Example: a source hash of 7 gives 31*7+1 = 218 while adjusting and 217 otherwise.
    return 31 * ObjectUtilities.getHashCode(getSource()) + (isAdjusting ? 1 : 0);
  }

  @Override
  public String toString() {
    return getClass().getName() + "[source=" + source + ";valueAdjusting=" + isAdjusting + "]";
  }
}
