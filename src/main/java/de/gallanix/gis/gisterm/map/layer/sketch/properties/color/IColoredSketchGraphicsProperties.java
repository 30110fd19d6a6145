/*
 * Single-colour view over sketch graphics properties; each implementation decides which colour it
 * maps to.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.properties.color;

import java.awt.Color;

public interface IColoredSketchGraphicsProperties {

  public void setColor(Color color);

  public Color getColor();
}
