package de.gallanix.gis.gisterm.map.layer.sketch.properties;

import de.gallanix.gis.gisterm.gfx.common.line.LineStyle;

import java.awt.Color;

/**
 * Properties of a signature or surface with a border; the border uses the line width and style.
 */
public interface IBorderedGraphicsProperties {

  Color getBorderColor();

  void setBorderColor(Color color);

  int getLineWidth();

  void setLineWidth(int lineWidth);

  LineStyle getLineStyle();

  void setLineStyle(LineStyle lineStyle);
}
