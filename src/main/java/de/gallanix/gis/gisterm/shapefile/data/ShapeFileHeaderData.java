/*
 * Holds the values of a shape file header (bounding box, shape type, attribute info and a WKT
 * string) in final fields that are set once in the constructor and read through getters.
 */
package de.gallanix.gis.gisterm.shapefile.data;

import de.gallanix.gis.gisterm.shapefile.ShapeType;

import gis.shared.shapefile.ArcBox;
import gis.shared.shapefile.DBInfo;

public class ShapeFileHeaderData {

  private final ArcBox box;
  private final ShapeType type;
  private final DBInfo attributeInfo;
  private final String wkt;

  public ShapeFileHeaderData(final ArcBox box, final ShapeType type, final DBInfo attributeInfo, final String wkt) {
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
