/*
 * Stand-in for the DXF reading library de.caff.dxf (not served by Maven Central): reads the
 * entities and blocks of ASCII DXF files; a LINE entity.
 */
package de.caff.dxf.file;

import de.caff.trafo.Point3D;

public class DxfLINE extends DxfEntity {

  private final Point3D startPoint = new Point3D(0, 0, 0);

  private final Point3D endPoint = new Point3D(0, 0, 0);

  @Override
  void set(int code, String value) {
    if (!setCoordinate(startPoint, 10, code, value) && !setCoordinate(endPoint, 11, code, value)) {
      super.set(code, value);
    }
  }

  public Point3D getStartPoint() {
    return startPoint;
  }

  public Point3D getEndPoint() {
    return endPoint;
  }
}
