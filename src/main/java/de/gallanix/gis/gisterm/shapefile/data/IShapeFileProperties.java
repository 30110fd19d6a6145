/*
 * Read-only source of a shapefile layer's drawing and labelling settings; values are boxed so that
 * the implementations here can return null for an absent setting.
 */
package de.gallanix.gis.gisterm.shapefile.data;

import de.gallanix.gis.core.geometry.GeometryType;

import java.awt.Color;

public interface IShapeFileProperties {

  public GeometryType getGeometryType();

  public String getLayerName();

  public Color getForegroundColor();

  public Integer getLineWidth();

  public String getLabelAttribute();

  public Double getLabelThreshold();

  public Integer getLabelFontSize();

  public Boolean getLabelScaled();

  public Double getMinScale();

  public Double getMaxScale();

  public Boolean isShowLabels();
}
