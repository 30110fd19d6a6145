/*
 * Shared icons for attribute types, created once when the interface is first initialized; the
 * geometry icon reuses the layer icon.
 */
package de.gallanix.gis.sdo.management.layer.interchange.wizard.attributemapping;

import de.gallanix.cadenza.pro.CadenzaProIconResources;
import de.gallanix.cadenza.pro.module.CadenzaProResources;

import gis.gisterm.dialog.ThemeIconResources;

import javax.swing.Icon;

public interface IAttributeIconConstants {
  Icon DATE_ICON = CadenzaProIconResources.getDateAttributeTypeIcon();
  Icon INTEGER_ICON = CadenzaProIconResources.getIntAttributeTypeIcon();
  /**
   * Loaded by relative path, unlike the date and integer icons, which come from dedicated getters.
   */
  Icon DOUBLE_ICON = CadenzaProResources.getInstance().getImageIcon("attributetypes/double.gif"); //$NON-NLS-1$
  Icon BOOLEAN_ICON = CadenzaProResources.getInstance().getImageIcon("attributetypes/boolean.gif"); //$NON-NLS-1$
  Icon STRING_ICON = CadenzaProResources.getInstance().getImageIcon("attributetypes/string.gif"); //$NON-NLS-1$
  Icon GEOMETRY_ICON = ThemeIconResources.LAYER_ICON;
}
