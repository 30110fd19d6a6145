/*
 * Gives each layer its display icon, looked up by geometry type from the shared icon provider, and
 * its name as the label.
 */
package de.gallanix.gisterm.pro.map.theme;

import de.gallanix.gis.gisterm.navigator.GeometryTypeIconProvider;

import gis.gisterm.gcore.GenericLayer;

import javax.swing.Icon;

import net.gallanix.commons.swing.ui.AbstractObjectUi;

public class GenericLayerObjectUi<T extends GenericLayer> extends AbstractObjectUi<T> {

  @Override
  public Icon getIcon(GenericLayer layer) {
    // A null layer gets no icon; getLabel likewise returns null.
    if (layer == null) {
      return null;
    }
    return GeometryTypeIconProvider.getInstance().getIcon(layer.getGeometryType());
  }

  @Override
  public String getLabel(GenericLayer layer) {
    if (layer == null) {
      return null;
    }
    return layer.getName();
  }
}
