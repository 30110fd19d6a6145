/*
 * Anything that can hand out its legend part.
 */
package gis.gisterm.map.legend;

public interface ILegendPartProvider {

  public ILegendPart getLegendPart();
}
