/*
 * Exposes the foreground colour of an IForegroundColorProperties through the single-colour
 * IColoredSketchGraphicsProperties view; both setColor and getColor pass straight through to the
 * wrapped object.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.properties.color;

import java.awt.Color;

public class ForegroundGraphicsPropertiesAdapter implements IColoredSketchGraphicsProperties {

  private final IForegroundColorProperties properties;

  public ForegroundGraphicsPropertiesAdapter(IForegroundColorProperties properties) {
    this.properties = properties;
  }

  @Override
  public void setColor(Color color) {
    properties.setForegroundColor(color);
  }

  @Override
  public Color getColor() {
    return properties.getForegroundColor();
  }
}
