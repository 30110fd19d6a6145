/*
 * A legend layer provider that exposes its legend parts, accepts a layer and registers listeners
 * for legend layer changes.
 */
package gis.gisterm.map.legend;

import gis.gisterm.gcore.Layer;

public interface ILegendDesign extends ILegendLayerProvider {
	
	public ILegendPart[] getLegendParts();
	
	public void addLegendLayerChangedListener(ILegendLayerChangedListener listener);
	
	public void setLegendLayer(Layer layer);

}
