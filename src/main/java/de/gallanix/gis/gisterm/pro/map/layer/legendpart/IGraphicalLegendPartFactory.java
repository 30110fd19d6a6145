/*
 * Creates the graphical legend part that LegendPartFactory inserts.
 */
package de.gallanix.gis.gisterm.pro.map.layer.legendpart;

import gis.gisterm.map.legend.ILegendPart;

public interface IGraphicalLegendPartFactory {
  public abstract ILegendPart createGraphicalLegendPart();
}
