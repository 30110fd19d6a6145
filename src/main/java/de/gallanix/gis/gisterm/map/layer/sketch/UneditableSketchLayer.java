package de.gallanix.gis.gisterm.map.layer.sketch;

/**
 * A sketch layer built with an empty list and a new palette.
 */
public class UneditableSketchLayer extends AbstractSketchLayer {

  public UneditableSketchLayer() {
    super();
  }
}
