/*
 * A column attribute that also exposes the virtual attribute its values are computed from.
 */
package de.gallanix.gis.gisterm.map.layer.feature.attribute.virtual;

import de.gallanix.cadenza.api.result.IColumnAttribute;

public interface IVirtualColumnAttribute extends IColumnAttribute {

  public VirtualAttribute getVirtualAttribute();
}
