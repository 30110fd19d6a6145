/*
 * Callback that LegendLayer invokes with itself when a subclass reports changed layer contents
 * that may require a new legend.
 */
package gis.gisterm.map;

public interface ILegendUpdateListener {

  public void legendMightHaveToBeChangedDueToLayerContentsChanged(final LegendLayer layer);
}
