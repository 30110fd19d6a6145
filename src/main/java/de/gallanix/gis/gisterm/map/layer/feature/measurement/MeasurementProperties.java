/*
 * Immutable pair of a measurement interval and a visibility flag. It is compared by value so
 * MeasurementPointProvider can tell when cached points are stale.
 */
package de.gallanix.gis.gisterm.map.layer.feature.measurement;

import de.gallanix.lib.tools.ArrayUtilities;

import net.gallanix.commons.core.util.ObjectUtilities;

public class MeasurementProperties {

  private final int unit;
  private final boolean showMeasurement;

  
  /**
   * Defaults to an interval of 250 with measurement hidden.
   */
  public MeasurementProperties() {
    this(250, false);
  }
  
  public MeasurementProperties(int unit, boolean showMesurement) {
    this.unit = unit;
    this.showMeasurement = showMesurement;
  }
  
  public boolean isShowMeasurement() {
    return showMeasurement;
  }
  
  public int getMeasurementUnit() {
    return unit;
  }
  
  @Override
  public String toString() {
    // Renders both fields through ArrayUtilities, flag first.
    return ArrayUtilities.getRepresentation(new Object[]{
        new Boolean(showMeasurement),
        new Integer(unit)});
  }
  
  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof MeasurementProperties)) {
      return false;
    }
    MeasurementProperties other = (MeasurementProperties) obj;
    return showMeasurement == other.showMeasurement && unit == other.unit;
  }
  
  @Override
  public int hashCode() {
    // Built from the same two fields that equals compares, so equal instances hash alike.
    return ObjectUtilities.getHashCode(showMeasurement) + unit;
  }
}
