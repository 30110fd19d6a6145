/*
 * Context handed to attribute-table action factories: the selected feature layer, its map
 * selection context, and a way to hide the table.
 */
package de.gallanix.gisterm.pro.featurelayer.attributes;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;

public interface IGisTermAttributeTableContext {

  IFeatureLayerAndThemeLayerId getFeatureLayerSelection();

  IMapSelectionContext getMapSelectionContext();

  void hideAttributeTable();

}
