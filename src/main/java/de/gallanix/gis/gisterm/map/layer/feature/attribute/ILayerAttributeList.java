/*
 * Describes a layer's predefined column attributes together with the names of attributes to hide
 * in addition.
 */
package de.gallanix.gis.gisterm.map.layer.feature.attribute;

import de.gallanix.cadenza.core.result.IColumnAttribute;

public interface ILayerAttributeList {

  public abstract IColumnAttribute[] getAllColumnAttributes();

  public abstract String[] getAdditionalHiddenAttributeNames();
}
