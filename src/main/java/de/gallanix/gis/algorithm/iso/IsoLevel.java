/*
 * Pairs a value interval with an arbitrary attached object to describe one iso level. Equality
 * needs both parts to match, while the hash uses only the interval, which stays consistent because
 * equal levels have equal intervals.
 */
package de.gallanix.gis.algorithm.iso;

import de.gallanix.cadenza.core.data.DoubleInterval;

import net.gallanix.commons.core.util.ObjectUtilities;

public class IsoLevel {

  private final DoubleInterval interval;
  private final Object customObject;

  public IsoLevel(DoubleInterval interval, Object customObject) {
    // Keeps the result of getClosedInterval rather than the argument itself; a null interval fails
    // here.
    this.interval = interval.getClosedInterval();
    this.customObject = customObject;
  }

  public DoubleInterval getInterval() {
    return interval;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof IsoLevel)) {
      return false;
    }
    IsoLevel other = (IsoLevel) obj;
    return this.interval.equals(other.interval)
        && ObjectUtilities.equals(this.customObject, other.customObject);
  }

  @Override
  public int hashCode() {
    return interval.hashCode();
  }

  public Object getCustomObject() {
    return customObject;
  }

  @Override
  public String toString() {
    return "ISOLevel{" + this.interval + "," + this.customObject + "}";
  }
}
