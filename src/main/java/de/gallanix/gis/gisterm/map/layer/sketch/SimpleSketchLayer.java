/*
 * A sketch layer whose graphics cannot be edited, because it hands the shared null edit strategy
 * to the inherited sketch layer behaviour.
 */
package de.gallanix.gis.gisterm.map.layer.sketch;

import de.gallanix.gis.gisterm.map.layer.edit.ILayerGraphicsEditStrategy;
import de.gallanix.gis.gisterm.map.layer.edit.NullLayerGraphicsEditStrategy;

public class SimpleSketchLayer extends AbstractSketchLayer {

  protected ILayerGraphicsEditStrategy createGraphicsEditStrategy() {
    return NullLayerGraphicsEditStrategy.getInstance();
  }

}
