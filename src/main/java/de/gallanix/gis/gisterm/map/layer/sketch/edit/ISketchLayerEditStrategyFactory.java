/*
 * Extension point that builds the graphics edit strategy for a sketch layer's object list.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.edit;

import de.gallanix.cadenza.core.extensions.IExtension;
import de.gallanix.gis.core.gisgraphics.GisGraphicsObjectList;
import de.gallanix.gis.gisterm.map.layer.edit.ILayerGraphicsEditStrategy;

public interface ISketchLayerEditStrategyFactory extends IExtension {
  /**
   * The id equals the interface's fully qualified class name.
   */
  public final static String EXTENSION_ID = ISketchLayerEditStrategyFactory.class.getName();

  public ILayerGraphicsEditStrategy createEditStrategy(GisGraphicsObjectList objectList);
}
