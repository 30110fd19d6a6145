/*
 * Serializable wrapper holding one boolean that subclasses read through the protected field.
 */
package gis.gisterm.gcore;

import java.io.Serializable;

public class AttributeFlag implements Serializable {
  protected boolean f;

  public AttributeFlag(final boolean f) {
    this.f = f;
  }
}
