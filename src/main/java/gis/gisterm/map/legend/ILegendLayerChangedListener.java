/*
 * Callbacks fired when the legend layer is swapped or changed.
 */
package gis.gisterm.map.legend;

public interface ILegendLayerChangedListener {
	
	public void legendLayerExchanged();
	
	public void legendLayerChanged();

}
