/*
 * Contract for a column attribute configuration whose known and hidden attribute names can be
 * queried and added to, and whose whole attribute list can be replaced through setAttributes.
 */
package de.gallanix.gis.gisterm.map.layer.feature.attribute;

import de.gallanix.cadenza.core.result.IColumnAttribute;

public interface IMutableColumnAttributeConfiguration {

  public abstract IColumnAttribute getKnownAttribute(String name);

  public abstract IColumnAttribute[] getKnownAttributes();

  public abstract boolean isHiddenAttributeName(String attributeName);

  public abstract boolean isKnownAttributeName(String attributeName);

  public abstract void addHiddenAttribute(String attributeName);

  public abstract void addKnownAttributes(IColumnAttribute[] attributes);

  public abstract void setAttributes(ILayerAttributeList attributes);
  
}
