/*
 * Supplies a layer attribute list with no column attributes and no hidden names, returning new
 * empty arrays on each call.
 */
package de.gallanix.gis.gisterm.map.layer.feature.attribute;

import de.gallanix.cadenza.core.result.IColumnAttribute;

public class EmptyLayerAttributeList implements ILayerAttributeList {

  public IColumnAttribute[] getAllColumnAttributes() {
    return new IColumnAttribute[0];
  }

  public String[] getAdditionalHiddenAttributeNames() {
    return new String[0];
  }

}
