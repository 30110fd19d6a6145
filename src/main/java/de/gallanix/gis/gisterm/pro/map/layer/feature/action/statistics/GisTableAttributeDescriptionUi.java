/*
 * Supplies icons for the attribute column of the statistics table. Virtual column attributes get
 * an icon chosen by their virtual attribute kind. Any other attribute description falls back to
 * the inherited lookup. StatisticsTableComponentFactory installs it as the renderer for column 0.
 */
package de.gallanix.gis.gisterm.pro.map.layer.feature.action.statistics;

import de.gallanix.cadenza.pro.util.TableAttributeDescriptionUi;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.virtual.IVirtualColumnAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.virtual.VirtualAttribute;
import de.gallanix.gisterm.pro.GisTermProIconResources;
import de.gallanix.lib.attribute.ITableAttributeDescription;

import javax.swing.Icon;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;

public class GisTableAttributeDescriptionUi extends TableAttributeDescriptionUi {

  @Override
  public Icon getIcon(ITableAttributeDescription attributeDescription) {
    // Only virtual columns are redirected here. They are unwrapped to their VirtualAttribute value
    // so the private overload can switch on it.
    if (attributeDescription instanceof IVirtualColumnAttribute) {
      return getIcon(((IVirtualColumnAttribute) attributeDescription).getVirtualAttribute());
    }
    // Non-virtual attributes, such as ordinary numeric columns, use the inherited icon.
    return super.getIcon(attributeDescription);
  }

  /**
   * Maps each of the six listed VirtualAttribute constants to its icon.
   */
  private Icon getIcon(VirtualAttribute attribute) {
    switch (attribute) {
      case ID:
        return GisTermProIconResources.VIRTUAL_ATTRIBUTE_ID;
      case AREA:
        return GisTermProIconResources.VIRTUAL_ATTRIBUTE_AREA;
      case X:
        return GisTermProIconResources.VIRTUAL_ATTRIBUTE_X;
      case Y:
        return GisTermProIconResources.VIRTUAL_ATTRIBUTE_Y;
      case CIRCUMFERENCE:
        return GisTermProIconResources.VIRTUAL_ATTRIBUTE_CIRCUMFENCE;
      case LENGTH:
        return GisTermProIconResources.VIRTUAL_ATTRIBUTE_LENGTH;
    }
    // Reached only for a VirtualAttribute constant that no case covers. The switch has no default,
    // and every listed case returns before this line.
    throw new UnreachableCodeReachedException();
  }
}
