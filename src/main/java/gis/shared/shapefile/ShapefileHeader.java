/*
 * Immutable result of reading a shp header: file length in bytes, shape type, and extent (null
 * when ShapeInput found a NaN bound).
 */
package gis.shared.shapefile;

import de.gallanix.gis.gisterm.shapefile.ShapeType;

public class ShapefileHeader {

  private final ArcBox extent;

  private final ShapeType shapeType;

  private final int shapeLength;

  public ShapefileHeader(int shapeLength, ShapeType shapeType,
      ArcBox extent) {
    this.shapeLength = shapeLength;
    this.shapeType = shapeType;
    this.extent = extent;
  }

  public ArcBox getExtent() {
    return extent;
  }

  public int getShapeLength() {
    return shapeLength;
  }

  public ShapeType getShapeType() {
    return shapeType;
  }
}
