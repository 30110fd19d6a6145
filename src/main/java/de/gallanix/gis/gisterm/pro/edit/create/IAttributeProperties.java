/*
 * Gets and sets the attributes being defined; the panel reads them once and writes back each
 * change.
 */
package de.gallanix.gis.gisterm.pro.edit.create;

import de.gallanix.cadenza.core.result.IColumnAttribute;

import java.util.List;

public interface IAttributeProperties {

  public IColumnAttribute[] getAttributes();

  public void setAttributes(List<IColumnAttribute> list);

}
