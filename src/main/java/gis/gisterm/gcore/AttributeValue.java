/*
 * Serializable wrapper for one int, readable and writable only by subclasses and package code.
 */
package gis.gisterm.gcore;

import java.io.Serializable;

public class AttributeValue implements Serializable {
  private int v;

  public AttributeValue(final int v) {
    this.v = v;
  }

  protected void setValue(final int value) {
    v = value;
  }

  protected int getValue() {
    return v;
  }
}
