/*
 * Lazily created container for sketch graphics and their palette. The getters create each part on
 * first access, and createLayer turns them into a sketch layer.
 */
package gis.services.persistence.dom;

import de.gallanix.gis.core.gisgraphics.GisGraphicsObjectList;
import de.gallanix.gis.gisterm.map.layer.sketch.SketchLayer;
import de.gallanix.gis.gisterm.map.layer.sketch.palette.SketchPalette;

import gis.gisterm.map.layer.IMapLayer;
import gis.gistermserver.abstraction.legend.BasicLegend;

public class SpecialData {

  private GisGraphicsObjectList graphicsObjectList;
  private SketchPalette sketchPalette;

  public SketchPalette getSketchPalette() {
    if (sketchPalette == null)
      sketchPalette = new SketchPalette();
    return sketchPalette;
  }

  public GisGraphicsObjectList getGraphicsObjectList() {
    if (graphicsObjectList == null)
      graphicsObjectList = new GisGraphicsObjectList();
    return graphicsObjectList;
  }

  public IMapLayer createLayer(BasicLegend basicLegend) {
    // A layer results only once the graphics list has been created through its getter; otherwise
    // null is returned. The palette is passed on only if it too was created.
    if (graphicsObjectList != null) {
      SketchLayer sketchLayer = sketchPalette == null ? new SketchLayer(graphicsObjectList) : new SketchLayer(graphicsObjectList, sketchPalette);
      sketchLayer.setLegendTexts(basicLegend);
      return sketchLayer;
    }
    return null;
  }

  /**
   * Only the graphics list is cleared; the palette object is kept.
   */
  public void reset() {
    graphicsObjectList = null;
  }
}
