/*
 * Stand-in for the DXF reading library de.caff.dxf (not served by Maven Central): reads the
 * entities and blocks of ASCII DXF files; an INSERT entity placing a block.
 */
package de.caff.dxf.file;

import de.caff.trafo.Point3D;

public class DxfINSERT extends DxfEntity {

  private String blockName;

  private final Point3D insertionPoint = new Point3D(0, 0, 0);

  @Override
  void set(int code, String value) {
    if (code == 2) {
      blockName = value;
    }
    else if (!setCoordinate(insertionPoint, 10, code, value)) {
      super.set(code, value);
    }
  }

  public String getBlockName() {
    return blockName;
  }

  public Point3D getInsertionPoint() {
    return insertionPoint;
  }
}
