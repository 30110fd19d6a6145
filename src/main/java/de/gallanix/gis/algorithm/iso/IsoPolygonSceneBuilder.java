/*
 * Feeds every aggregated polygon of a TriangleScene to a result handler, pairing each polygon with
 * the scene's complete level array.
 */
package de.gallanix.gis.algorithm.iso;

import de.gallanix.gis.algorithm.iso.primitives.Polygon3d;
import de.gallanix.gis.algorithm.iso.primitives.TriangleScene;

public class IsoPolygonSceneBuilder {

  private final TriangleScene triangleScene;
  private final IIsoResultHandler resultHandler;

  public IsoPolygonSceneBuilder(TriangleScene triangleScene, IIsoResultHandler resultHandler) {
    this.triangleScene = triangleScene;
    this.resultHandler = resultHandler;
  }

  /**
   * finished is called once after the last polygon, even when there are no polygons, so handlers
   * can process the complete set.
   */
  public void build() {
    for (Polygon3d polygon3d : this.triangleScene.getAggregatedPolygons()) {
      this.resultHandler.addPolygon(polygon3d, this.triangleScene.getLevels());
    }
    this.resultHandler.finished();
  }
}
