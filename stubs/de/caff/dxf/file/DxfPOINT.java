/*
 * Stand-in for the DXF reading library de.caff.dxf (not served by Maven Central): reads the
 * entities and blocks of ASCII DXF files; a POINT entity.
 */
package de.caff.dxf.file;

import de.caff.trafo.Point3D;

public class DxfPOINT extends DxfEntity {

  private final Point3D position = new Point3D(0, 0, 0);

  @Override
  void set(int code, String value) {
    if (!setCoordinate(position, 10, code, value)) {
      super.set(code, value);
    }
  }

  public Point3D getPosition() {
    return position;
  }
}
