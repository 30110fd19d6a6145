/*
 * Stand-in for the DXF reading library de.caff.dxf (not served by Maven Central): reads the
 * entities and blocks of ASCII DXF files; a TEXT entity.
 */
package de.caff.dxf.file;

import de.caff.trafo.Point3D;

public class DxfTEXT extends DxfEntity {

  private final Point3D insertionPoint = new Point3D(0, 0, 0);

  private String text = "";

  private double textHeight;

  /** in degrees, as the file holds it */
  private double rotation;

  @Override
  void set(int code, String value) {
    if (setCoordinate(insertionPoint, 10, code, value)) {
      return;
    }
    switch (code) {
      case 1:
        text = value;
        break;
      case 40:
        textHeight = Double.parseDouble(value);
        break;
      case 50:
        rotation = Double.parseDouble(value);
        break;
      default:
        super.set(code, value);
    }
  }

  public String getText() {
    return text;
  }

  public double getTextHeight() {
    return textHeight;
  }

  /** the rotation in radians, counter clockwise */
  public double getRotation() {
    return Math.toRadians(rotation);
  }

  public Point3D getInsertionPoint() {
    return insertionPoint;
  }
}
