/*
 * Exposes the background colour of an IBackgroundColorProperties through the single-colour
 * IColoredSketchGraphicsProperties view; both setColor and getColor pass straight through to the
 * wrapped object.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.properties.color;

import java.awt.Color;

public class BackgroundColorPropertiesAdapter implements IColoredSketchGraphicsProperties {

  private final IBackgroundColorProperties properties;

  public BackgroundColorPropertiesAdapter(IBackgroundColorProperties properties) {
    this.properties = properties;
  }

  @Override
  public void setColor(Color color) {
    properties.setBackgroundColor(color);
  }

  @Override
  public Color getColor() {
    return properties.getBackgroundColor();
  }
}
