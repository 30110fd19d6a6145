/*
 * Stand-in for the DXF reading library de.caff.dxf (not served by Maven Central): reads the
 * entities and blocks of ASCII DXF files; an entity (drawing object); subclasses take the group values they know.
 */
package de.caff.dxf.file;

import de.caff.trafo.Point3D;

public abstract class DxfEntity {

  /** the color "by layer" */
  public static final int COLOR_BY_LAYER = 256;

  private int color = COLOR_BY_LAYER;

  private String layer = "0";

  /**
   * Takes one group value of the entity.
   */
  void set(int code, String value) {
    if (code == 62) {
      color = Integer.parseInt(value);
    }
    else if (code == 8) {
      layer = value;
    }
  }

  /** the AutoCAD color index, 256 for the layer's color */
  public int getColor() {
    return color;
  }

  public String getLayer() {
    return layer;
  }

  /** sets the coordinate of a point for the group codes base (x), base + 10 (y), base + 20 (z) */
  static boolean setCoordinate(Point3D point, int base, int code, String value) {
    if (code == base) {
      point.x = Double.parseDouble(value);
    }
    else if (code == base + 10) {
      point.y = Double.parseDouble(value);
    }
    else if (code == base + 20) {
      point.z = Double.parseDouble(value);
    }
    else {
      return false;
    }
    return true;
  }
}
