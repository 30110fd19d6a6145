/*
 * Supplies list labels for GIS system types by showing each type's print name, with no icon.
 */
package de.gallanix.gisterm.pro.dataaccess;

import de.gallanix.gis.gisterm.dataaccess.IGisSystemType;

import javax.swing.Icon;

import net.gallanix.commons.swing.ui.IObjectUi;

public class GisSystemTypeObjectUi implements IObjectUi {

  @Override
  public Icon getIcon(Object value) {
    return null;
  }

  @Override
  public String getLabel(Object value) {
    // The value has to be an IGisSystemType; any other type makes this cast fail.
    IGisSystemType type = (IGisSystemType) value;
    return type.getPrintName();
  }
}
