package de.gallanix.gis.gisterm.map.layer.sketch.properties;

import gis.gisterm.gcore.GraphicsContext;

import net.gallanix.commons.core.model.listener.IChangeListener;

/**
 * Drawing properties of one sketch object (or of a legend class, via the graphics context).
 * Setters notify the change listeners.
 */
public interface ISketchGraphicsProperties {

  SketchGraphicsPropertiesType getPropertiesType();

  void accept(ISketchGraphicsPropertiesVisitor visitor);

  /**
   * A new instance with the same values and no listeners.
   */
  ISketchGraphicsProperties getClone();

  /**
   * Writes these properties into the given legacy graphics context.
   */
  void updateGraphicsContext(GraphicsContext graphicsContext);

  void addChangeListener(IChangeListener listener);

  void removeChangeListener(IChangeListener listener);
}
