/*
 * Holds a rectangle as four doubles, the upper-left and lower-right corner coordinates, bound
 * field by field as the XML type WorldBoxType in that element order. No relation between the
 * corners is checked here.
 */
package de.gallanix.gis.sdo.management.config.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WorldBoxType", propOrder = { "upperLeftX", "upperLeftY", "lowerRightX", "lowerRightY" })
public class WorldBoxType {

  // Primitive fields default to 0.0 when their element is missing.
  protected double upperLeftX;
  protected double upperLeftY;
  protected double lowerRightX;
  protected double lowerRightY;

  public double getUpperLeftX() {
    return upperLeftX;
  }

  public void setUpperLeftX(double value) {
    this.upperLeftX = value;
  }

  public double getUpperLeftY() {
    return upperLeftY;
  }

  public void setUpperLeftY(double value) {
    this.upperLeftY = value;
  }

  public double getLowerRightX() {
    return lowerRightX;
  }

  public void setLowerRightX(double value) {
    this.lowerRightX = value;
  }

  public double getLowerRightY() {
    return lowerRightY;
  }

  public void setLowerRightY(double value) {
    this.lowerRightY = value;
  }
}
