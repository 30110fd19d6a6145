/*
 * Builds, for a given layer, the properties panels to show for it, possibly several at once.
 */
package de.gallanix.gis.gisterm.pro.facade.map.layer.properties;

import gis.gisterm.dialog.IPropertiesPanel;
import gis.gisterm.gcore.GenericLayer;

public interface ILayerPropertiesPanelFactory {

  public IPropertiesPanel[] createPropertiesPanel(GenericLayer layer);

}
