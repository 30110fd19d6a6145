/*
 * Preview panel for surface styles that supplies the AbstractStylePreviewPanel hooks it overrides.
 * It builds two fixed sample polygons, wraps each as a polygon sketch object drawn with the given
 * surface graphics properties, and decides when a model is complete enough to preview.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.surface;

import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.geometry.BasicLinearRing;
import de.gallanix.gis.gisterm.geometry.BasicPolygon;
import de.gallanix.gis.gisterm.map.layer.feature.FillSignatureType;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.PolygonSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.object.ISketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.PolygonSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.ISketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.SurfaceSketchGraphicsProperties;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.AbstractStyleEditModel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.AbstractStylePreviewPanel;

public class SurfaceStylePreviewPanel extends AbstractStylePreviewPanel {

  public SurfaceStylePreviewPanel(SurfaceStyleEditModel model) {
    super(model);
  }

  /**
   * The cast requires SurfaceSketchGraphicsProperties. Any other type throws ClassCastException.
   * One sketch object is built per polygon, and all of them share the same properties instance.
   */
  @Override
  protected ISketchObject[] createSketchObjects(ISketchGraphicsProperties sketchGraphicsProperties) {
    SurfaceSketchGraphicsProperties properties = (SurfaceSketchGraphicsProperties)sketchGraphicsProperties;

    Polygon[] polygons = createGeometries();
    ISketchObject[] sketchObjects = new ISketchObject[polygons.length];

    for (int i = 0; i < sketchObjects.length; i++) {
      PolygonSketchGeometry geometry = new PolygonSketchGeometry(polygons[i]);
      sketchObjects[i] = new PolygonSketchObject(geometry, properties);
    }
    return sketchObjects;
  }

  /**
   * Protected, so a subclass can supply other sample shapes.
   */
  protected Polygon[] createGeometries() {
    return new Polygon[] {createGeometry1(), createGeometry2()};
  }

  /**
   * The x and y arrays pair by index, giving the closed ring (2,5), (3,5), (3.5,5.5), (3,6),
   * (3.5,6.5), (3,7), (2,6), back to (2,5). It has no holes.
   */
  private Polygon createGeometry1() {
    LinearRing shell = new BasicLinearRing(new double[] {2, 3, 3.5, 3, 3.5, 3, 2, 2},
        new double[] {5, 5, 5.5, 6, 6.5, 7, 6, 5});
    LinearRing[] holes = new LinearRing[0];
    return new BasicPolygon(shell, holes);
  }

  /**
   * A larger closed shell spanning x from -2 to 11 and y from -1 to 9, with one closed hole near x
   * 7.5 to 9 and y 3.5 to 5. The hole shows how the fill treats interior rings.
   */
  private Polygon createGeometry2() {
    LinearRing newShell = new BasicLinearRing(new double[] {-2, 11, 11, 9, 7, 6, 4, 2, -2},
        new double[] {-1, -1, 9, 9, 8, 5, 2, 2, -1});
    LinearRing hole = new BasicLinearRing(
        new double[] {7.5, 8, 8.5, 9, 8.5, 8.5, 8, 7.5, 7.5},
        new double[] {4, 3.5, 3.5, 4, 4.5, 5, 5, 4.4, 4});
    LinearRing[] holes = new LinearRing[] {hole};
    return new BasicPolygon(newShell, holes);
  }

  /**
   * Returns false only when fill is on, the fill signature type is IMAGE and no image path is set.
   * For example, an IMAGE fill with a null path is invalid, while the same model with fill
   * switched off is valid.
   */
  @Override
  protected boolean isModelValid(AbstractStyleEditModel abstractStyleModel) {
    SurfaceStyleEditModel model = (SurfaceStyleEditModel)abstractStyleModel;
    if (model.isFillEnabled()
        && model.getFillStyle().getSignatureType() == FillSignatureType.IMAGE
        && model.getImageFilePath() == null) {
      return false;
    }
    return true;
  }
}
