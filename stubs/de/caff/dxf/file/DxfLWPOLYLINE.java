/*
 * Stand-in for the DXF reading library de.caff.dxf (not served by Maven Central): reads the
 * entities and blocks of ASCII DXF files; a lightweight polyline (LWPOLYLINE) with its vertices.
 */
package de.caff.dxf.file;

import java.util.ArrayList;
import java.util.List;

public class DxfLWPOLYLINE extends DxfEntity {

  /** a vertex of a lightweight polyline */
  public static class LwVertex {

    private double x;

    private double y;

    public double getX() {
      return x;
    }

    public double getY() {
      return y;
    }
  }

  private final List<LwVertex> vertices = new ArrayList<LwVertex>();

  private int flags;

  @Override
  void set(int code, String value) {
    if (code == 10) {
      LwVertex vertex = new LwVertex();
      vertex.x = Double.parseDouble(value);
      vertices.add(vertex);
    }
    else if (code == 20 && !vertices.isEmpty()) {
      vertices.get(vertices.size() - 1).y = Double.parseDouble(value);
    }
    else if (code == 70) {
      flags = Integer.parseInt(value);
    }
    else {
      super.set(code, value);
    }
  }

  public LwVertex[] getVertices() {
    return vertices.toArray(new LwVertex[vertices.size()]);
  }

  public boolean isClosed() {
    return (flags & 1) != 0;
  }
}
