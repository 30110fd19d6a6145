/*
 * Labels an adapter type in selection lists by its spatial service adapter name, and returns null
 * for a null value.
 */
package de.gallanix.gisterm.pro.repositorymanager;

import gis.gisterm.geodata.GeoAdapterType;

import net.gallanix.commons.swing.ui.AbstractObjectUi;

public class GeoAdapterTypeObjectUi extends AbstractObjectUi<GeoAdapterType> {

  @Override
  public String getLabel(GeoAdapterType value) {
    return value == null ? null : value.getSpatialServiceAdapterName();
  }

}
