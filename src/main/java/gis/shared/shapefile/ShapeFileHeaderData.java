/*
 * Bundles the values a shapefile header needs: bounding box, shape type, attribute info and a wkt
 * string. All are set once in the constructor and only read afterwards.
 */
package gis.shared.shapefile;

import de.gallanix.gis.gisterm.shapefile.ShapeType;

public class ShapeFileHeaderData {

  private final ArcBox box;

  private final ShapeType type;

  private final DBInfo attributeInfo;

  private final String wkt;

  public ShapeFileHeaderData(ArcBox box, ShapeType type, DBInfo attributeInfo, String wkt) {
    this.box = box;
    this.type = type;
    this.attributeInfo = attributeInfo;
    this.wkt = wkt;
  }

  public ShapeType getShapeType() {
    return type;
  }

  public ArcBox getArcBox() {
    return box;
  }

  public DBInfo getAttributeInfo() {
    return attributeInfo;
  }

  public String getWkt() {
    return wkt;
  }
}
