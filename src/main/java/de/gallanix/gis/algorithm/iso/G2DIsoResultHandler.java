/*
 * Converts each reported iso polygon into a 2D object and adds it to a single Scene2d; finished
 * then adjusts the whole scene, so getScene should be read after finished.
 */
package de.gallanix.gis.algorithm.iso;

import de.gallanix.gis.algorithm.iso.primitives.IIsoPolygon;
import de.milelia.gfx.g2d.Scene2d;

public class G2DIsoResultHandler implements IIsoResultHandler {

  private final Scene2d scene2d = new Scene2d();

  @Override
  public void addPolygon(IIsoPolygon polygon, IsoLevel[] levels) {
    scene2d.add(TriangleScene2G2DConverter.convertToObject2d(polygon, levels));
  }

  public Scene2d getScene() {
    return scene2d;
  }

  @Override
  public void finished() {
    TriangleScene2G2DConverter.adjustScene(scene2d);
  }

}
