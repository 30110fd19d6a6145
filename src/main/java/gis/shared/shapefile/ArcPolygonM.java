/*
 * Polygon with measures; all behaviour is inherited, and only the shape type POLYGON_M is set
 * here.
 */
package gis.shared.shapefile;

import de.gallanix.gis.gisterm.shapefile.ShapeType;

public class ArcPolygonM extends AbstractExtendedArcPolygon {

  public ArcPolygonM() {
    super();
  }

  /**
   * Constructor for loading ArcPolygonM from shapefile
   */
  public ArcPolygonM(byte[] rec) {
    super(rec);
  }

  @Override
  public ShapeType getShapeTypeEnum() {
    return ShapeType.POLYGON_M;
  }
}
