package de.gallanix.gisterm.pro.attributemodification.virtual;

import de.gallanix.gis.gisterm.map.layer.feature.attribute.virtual.VirtualAttribute;

import javax.swing.Icon;

import net.gallanix.commons.swing.ui.IObjectUi;

/**
 * Shows a virtual attribute by its print name, without icon.
 */
public class VirtualAttributeObjectUi implements IObjectUi<VirtualAttribute> {

  @Override
  public String getLabel(VirtualAttribute value) {
    return value == null ? "" : value.getPrintName(); //$NON-NLS-1$
  }

  @Override
  public Icon getIcon(VirtualAttribute value) {
    return null;
  }
}
