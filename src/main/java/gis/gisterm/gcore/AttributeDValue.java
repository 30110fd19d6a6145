/*
 * Serializable wrapper holding one double that subclasses read through the protected field.
 */
package gis.gisterm.gcore;

import java.io.Serializable;

public class AttributeDValue implements Serializable {

  protected double v;

  public AttributeDValue(final double v) {
    this.v = v;
  }
}
