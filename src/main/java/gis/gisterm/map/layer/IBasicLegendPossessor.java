package gis.gisterm.map.layer;

import gis.gisterm.map.legend.ILayerPanelPossessor;
import gis.gisterm.map.legend.ILegendTexts;

/**
 * Layer implementing this interface own a legend.
 *
 */
public interface IBasicLegendPossessor extends ILayerPanelPossessor {

	/**
	 * Returns the legend texts which the implementor
	 * uses to draw additional elements.
	 * @return <code>ILegendTexts</code> object.
	 */
	ILegendTexts getLegendTexts();

}
