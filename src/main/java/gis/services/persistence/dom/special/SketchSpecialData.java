/*
 * Holds a palette created with the object next to the lazily created graphics list, and combines
 * both into a sketch layer with legend texts.
 */
package gis.services.persistence.dom.special;

import de.gallanix.gis.gisterm.map.layer.sketch.SketchLayer;
import de.gallanix.gis.gisterm.map.layer.sketch.palette.SketchPalette;

import gis.gisterm.map.layer.IMapLayer;
import gis.gistermserver.abstraction.legend.BasicLegend;

public class SketchSpecialData extends AbstractSpecialData {

  private final SketchPalette sketchPalette;

  public SketchSpecialData() {
    super();
    sketchPalette = new SketchPalette();
  }

  public SketchPalette getSketchPalette() {
    return sketchPalette;
  }

  @Override
  public IMapLayer createLayer(BasicLegend basicLegend) {
    // Without an earlier getGraphicsObjectList call the field is null and null is returned instead
    // of a layer.
    if (graphicsObjectList == null) {
      return null;
    }
    SketchLayer sketchLayer = new SketchLayer(graphicsObjectList, sketchPalette);
    sketchLayer.setLegendTexts(basicLegend);
    return sketchLayer;
  }
}
