/*
 * Defines named ways to turn a TriangleScene into a drawable Scene2d, and lists them in a fixed
 * order for a selection control. Three modes call static converters in TriangleScene2G2DConverter.
 * The aggregated mode instead runs IsoPolygonSceneBuilder into a G2DIsoResultHandler and returns
 * the scene that handler collected.
 */
package de.gallanix.gis.algorithm.iso;

import de.gallanix.gis.algorithm.iso.primitives.TriangleScene;
import de.milelia.gfx.g2d.Scene2d;

public abstract class DisplayMode {

  /**
   * Only this mode passes the border flag on; the other three modes ignore it.
   */
  private static final DisplayMode MODE_SUB_POLYGONS = new DisplayMode("Sub Polygons") {
    @Override
    public Scene2d createScene(TriangleScene triangleScene, boolean border) {
      return TriangleScene2G2DConverter.convertSubPolygons(triangleScene, border);
    }
  };

  private static final DisplayMode MODE_SUB_EDGES = new DisplayMode("Sub Edges") {
    @Override
    public Scene2d createScene(TriangleScene triangleScene, boolean border) {
      return TriangleScene2G2DConverter.convertSubEdges(triangleScene);
    }
  };

  private static final DisplayMode MODE_RAW_TRIANGLES = new DisplayMode("Raw Triangles") {
    @Override
    public Scene2d createScene(TriangleScene triangleScene, boolean border) {
      return TriangleScene2G2DConverter.convertRawTriangles(triangleScene);
    }
  };

  /**
   * Builds a new handler and builder on every call, so each scene starts empty and has been
   * adjusted by the handler's finished step before it is returned.
   */
  private static final DisplayMode MODE_AGGREGATED_POLYGONS = new DisplayMode(
      "Aggregated Polygons") {
    @Override
    public Scene2d createScene(TriangleScene triangleScene, boolean border) {
      G2DIsoResultHandler handler = new G2DIsoResultHandler();
      IsoPolygonSceneBuilder builder = new IsoPolygonSceneBuilder(triangleScene, handler);
      builder.build();
      return handler.getScene();
    }
  };
  /**
   * Callers select a mode by its index in this array, so reordering it changes which mode each
   * list position picks; getAll returns this same array rather than a copy.
   */
  private static final DisplayMode[] ALL = {MODE_AGGREGATED_POLYGONS, MODE_SUB_POLYGONS,
      MODE_SUB_EDGES, MODE_RAW_TRIANGLES};
  private final String name;

  public static DisplayMode[] getAll() {
    return ALL;
  }

  /**
   * The name is the text shown in the selection list.
   */
  public DisplayMode(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public abstract Scene2d createScene(TriangleScene triangleScene, boolean border);
}
