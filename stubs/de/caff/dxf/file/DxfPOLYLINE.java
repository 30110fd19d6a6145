/*
 * Stand-in for the DXF reading library de.caff.dxf (not served by Maven Central): reads the
 * entities and blocks of ASCII DXF files; a POLYLINE entity with the VERTEX entities up to its SEQEND.
 */
package de.caff.dxf.file;

public class DxfPOLYLINE extends DxfEntity {

  private final DxfEntitySet vertices = new DxfEntitySet();

  private int flags;

  @Override
  void set(int code, String value) {
    if (code == 70) {
      flags = Integer.parseInt(value);
    }
    else {
      super.set(code, value);
    }
  }

  void addVertex(DxfVERTEX vertex) {
    vertices.add(vertex);
  }

  /** the DxfVERTEX entities */
  public DxfEntitySet getVertices() {
    return vertices;
  }

  public boolean isClosed() {
    return (flags & 1) != 0;
  }
}
