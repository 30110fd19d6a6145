/*
 * Registry of template properties per kind of sketch object. The create methods produce properties
 * for new objects from the current template, and the set methods replace that template for later
 * calls.
 */
package de.gallanix.gis.gisterm.map.layer.sketch;

import de.gallanix.gis.gisterm.map.layer.sketch.properties.LineSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.PointSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.SurfaceSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.TextSketchGraphicsProperties;

public interface ISketchPropertiesPrototypes {

  LineSketchGraphicsProperties createLineProperties();

  PointSketchGraphicsProperties createPointProperties();

  SurfaceSketchGraphicsProperties createSurfaceProperties();

  TextSketchGraphicsProperties createTextProperties();

  void setLinePropertiesPrototype(LineSketchGraphicsProperties lineProperties);

  void setPointPropertiesPrototype(PointSketchGraphicsProperties pointProperties);

  void setSurfacePropertiesPrototype(SurfaceSketchGraphicsProperties surfaceProperties);

  void setTextPropertiesPrototype(TextSketchGraphicsProperties textProperties);
}
