package gis.gisterm.map;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

import java.util.Enumeration;

/** 
 * Interface zur Darstellung von Layer in der GUI
 * Diese Schnittstelle well jede Art Layer haben
 */

public interface GenericFeatureLayer extends GenericLegendLayer
{
	/** bestimmt beim Selektieren eines Features, welches Feature bearbeitet wird  */
	/** das Feature ersetzt alle vorherigen */
	public static final int SEL_NEW = 1;
	/** das Feature wird zu den Vorgaengen Hinzugefuegt */
	public static final int SEL_ADD = 2;

	/**
	 * Returns this layer's features as proxies. getNumberOfFeatures gives the layer's feature
	 * count.
	 */
	public Enumeration<IFeatureProxy> getFeaturesProxys();
    public int getNumberOfFeatures();
}
