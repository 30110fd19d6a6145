/*
 * Optional variant of the world box: the four corner coordinates are Double references that remain
 * null when their element is missing, and each has an isSet method that returns whether it is
 * non-null. A box may therefore be only partly filled, for example with just upperLeftX and
 * lowerRightY set, and nothing here requires all four.
 */
package de.gallanix.gis.sdo.management.config.generated.optional;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WorldBoxType", propOrder = { "upperLeftX", "upperLeftY", "lowerRightX", "lowerRightY" })
public class WorldBoxType {

  protected Double upperLeftX;
  protected Double upperLeftY;
  protected Double lowerRightX;
  protected Double lowerRightY;

  public Double getUpperLeftX() {
    return upperLeftX;
  }

  public void setUpperLeftX(Double value) {
    this.upperLeftX = value;
  }

  // True for any stored value including 0.0; setting null makes it false again.
  public boolean isSetUpperLeftX() {
    return (this.upperLeftX != null);
  }

  public Double getUpperLeftY() {
    return upperLeftY;
  }

  public void setUpperLeftY(Double value) {
    this.upperLeftY = value;
  }

  public boolean isSetUpperLeftY() {
    return (this.upperLeftY != null);
  }

  public Double getLowerRightX() {
    return lowerRightX;
  }

  public void setLowerRightX(Double value) {
    this.lowerRightX = value;
  }

  public boolean isSetLowerRightX() {
    return (this.lowerRightX != null);
  }

  public Double getLowerRightY() {
    return lowerRightY;
  }

  public void setLowerRightY(Double value) {
    this.lowerRightY = value;
  }

  public boolean isSetLowerRightY() {
    return (this.lowerRightY != null);
  }
}
