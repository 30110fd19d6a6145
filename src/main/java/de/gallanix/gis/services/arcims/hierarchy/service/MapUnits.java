/*
 * Fixed set of map units a service can report, each with a factor for converting to meters.
 * Decimal degrees has no such factor and is marked by NaN. Each instance registers itself in ALL
 * so that getByName can find it.
 */
package de.gallanix.gis.services.arcims.hierarchy.service;

import java.util.ArrayList;
import java.util.List;

public class MapUnits {

  /**
   * Must be declared before the constants, because static fields initialize in source order and
   * each constructor adds to this list.
   */
  private static final List<MapUnits> ALL = new ArrayList<MapUnits>();

  public static final MapUnits DECIMAL_DEGREES = new MapUnits("decimal_degrees", Double.NaN);
  public static final MapUnits FEET = new MapUnits("feet", 0.3048);
  public static final MapUnits METERS = new MapUnits("meters", 1);
  private final String name;
  private final double scaleFactorToMeters;

  private MapUnits(String name, double scaleFactorToMeters) {
    this.name = name;
    this.scaleFactorToMeters = scaleFactorToMeters;
    ALL.add(this);
  }

  public static MapUnits getByName(String name) {
    for (int i = 0; i < ALL.size(); i++) {
      final MapUnits units = ALL.get(i);
      if (units.name.equalsIgnoreCase(name)) {
        return units;
      }
    }
    // Unknown names, including null, give null.
    return null;
  }

  @Override
  public String toString() {
    return "MapUnits{" + name + "}";
  }

  public double getScaleFactorToMeters() {
    if (!isConvertibleToMeters()) {
      throw new UnsupportedOperationException("Map unit " + this + " is not convertible to meters");
    }
    return this.scaleFactorToMeters;
  }

  public boolean isConvertibleToMeters() {
    return !Double.isNaN(scaleFactorToMeters);
  }
}
