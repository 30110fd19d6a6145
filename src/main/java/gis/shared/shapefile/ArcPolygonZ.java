/*
 * Polygon with z values; all behaviour is inherited, and only the shape type POLYGON_Z is set
 * here.
 */
package gis.shared.shapefile;

import de.gallanix.gis.gisterm.shapefile.ShapeType;

public class ArcPolygonZ extends AbstractExtendedArcPolygon {

  public ArcPolygonZ() {
    super();
  }

  /**
   * Constructor for loading ArcPolygonZ from shapefile
   */
  public ArcPolygonZ(byte[] rec) {
    super(rec);
  }

  @Override
  public ShapeType getShapeTypeEnum() {
    return ShapeType.POLYGON_Z;
  }
}
