/*
 * Supplies graphics properties for new sketch objects, one method per kind of object.
 */
package de.gallanix.gis.gisterm.map.layer.sketch;

import de.gallanix.gis.gisterm.map.layer.sketch.properties.ImageSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.LineSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.PointSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.SurfaceSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.TextSketchGraphicsProperties;

import java.awt.Component;

public interface ISketchPropertiesFactory {

  LineSketchGraphicsProperties createLineProperties();

  PointSketchGraphicsProperties createPointGraphicsProperties();

  SurfaceSketchGraphicsProperties createSurfaceGraphicsProperties();

  /**
   * The parent component lets implementations show a dialog. In the prototype-based
   * implementation, a null result means the user cancelled, and the caller then creates no object.
   */
  TextSketchGraphicsProperties createTextProperties(Component parentComponent);

  ImageSketchGraphicsProperties createImageSketchProperties(Component parentComponent);
}
