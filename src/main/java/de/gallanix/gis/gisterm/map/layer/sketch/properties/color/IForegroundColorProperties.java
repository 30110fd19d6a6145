/*
 * Getter and setter pair for a foreground color, implemented by text properties.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.properties.color;

import java.awt.Color;

public interface IForegroundColorProperties {

  Color getForegroundColor();

  void setForegroundColor(Color color);
}
