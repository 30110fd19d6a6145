/*
 * The concrete sketch layer, created with an empty or supplied object list and with a new or
 * supplied palette.
 */
package de.gallanix.gis.gisterm.map.layer.sketch;

import de.gallanix.gis.core.gisgraphics.GisGraphicsObjectList;
import de.gallanix.gis.gisterm.map.layer.sketch.palette.SketchPalette;

/**
 * Ein SketchLayer erlaubt das eigenhändige Zeichnen von Geometrien im GisTerm.
 * 
 */
public class SketchLayer extends AbstractSketchLayer {

  /**
   * Chains through the other constructors, so the result is an empty list and a new palette.
   */
  public SketchLayer() {
    this(new GisGraphicsObjectList());
  }

  public SketchLayer(GisGraphicsObjectList sketchObjectList) {
    this(sketchObjectList, new SketchPalette());
  }

  public SketchLayer(GisGraphicsObjectList graphicsObjectList, SketchPalette sketchPalette) {
    super(graphicsObjectList, sketchPalette);
  }
}
