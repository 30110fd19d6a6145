/*
 * Fallback menu for legend layers that no registered factory handles: a separator followed by the
 * layer's properties item, nothing else.
 */
package de.gallanix.gisterm.pro.layer.popup;

import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;

import gis.gisterm.map.LegendLayer;

public class MinimalLayerSpecializedMenu extends AbstractSpecializedMenu {
	private final LegendLayer legendLayer;

	public MinimalLayerSpecializedMenu(final LegendLayer legendLayer) {
		super();
		this.legendLayer = legendLayer;
	}

	@Override
	public void createMenu(final IMapSelectionContext context) {
		addSeparator();
		addMenuItem(createPropertiesMenuItem(legendLayer, context.getMapModel()));
	}
}
