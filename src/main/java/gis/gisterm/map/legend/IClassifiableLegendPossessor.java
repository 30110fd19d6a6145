/*
 * A layer panel possessor that also exposes its legend.
 */
package gis.gisterm.map.legend;

import gis.gistermserver.abstraction.legend.Legend;

public interface IClassifiableLegendPossessor extends ILayerPanelPossessor {

  Legend getLegend();
}
