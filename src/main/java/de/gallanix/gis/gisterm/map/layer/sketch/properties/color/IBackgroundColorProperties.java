/*
 * Getter and setter pair for the background color of sketch properties.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.properties.color;

import java.awt.Color;

public interface IBackgroundColorProperties {

  Color getBackgroundColor();

  void setBackgroundColor(Color color);
}
