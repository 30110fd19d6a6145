/*
 * Maps attribute types to German display labels and to kind icons; null gives an empty label and
 * no icon.
 */
package de.gallanix.cadenza.pro.util;

import de.gallanix.cadenza.pro.CadenzaProIconResources;
import de.gallanix.lib.attribute.AttributeType;

import javax.swing.Icon;

import net.gallanix.commons.swing.ui.IObjectUi;

/**
 * Shows attribute types with a name and an icon of their kind.
 */
public class AttributeTypeUi implements IObjectUi<AttributeType>
{
  @Override
  public String getLabel(AttributeType type)
  {
    if (type == null)
    {
      return ""; //$NON-NLS-1$
    }
    // Date and geometry are tested before the switch, so any type reporting them gets these labels
    // whatever its constant.
    if (type.isDate())
    {
      return "Datum"; //$NON-NLS-1$
    }
    if (type.isGeometry())
    {
      return "Geometrie"; //$NON-NLS-1$
    }
    switch (type)
    {
      case BOOLEAN:
        return "Wahrheitswert"; //$NON-NLS-1$
      case BYTE:
      case SHORT:
      case INT:
      case LONG:
        return "Ganzzahl"; //$NON-NLS-1$
      case FLOAT:
      case DOUBLE:
      case BIGDECIMAL:
      case NUMBER:
        return "Dezimalzahl"; //$NON-NLS-1$
      case URL:
        return "URL"; //$NON-NLS-1$
      case STRING:
      case VARCHAR:
        return "Text"; //$NON-NLS-1$
      // Any other constant is shown by its enum name.
      default:
        return type.name();
    }
  }

  @Override
  public Icon getIcon(AttributeType type)
  {
    if (type == null)
    {
      return null;
    }
    if (type.isDate())
    {
      return CadenzaProIconResources.getDateAttributeTypeIcon();
    }
    if (type.isGeometry())
    {
      return CadenzaProIconResources.getGeometryAttributeTypeIcon();
    }
    switch (type)
    {
      case BOOLEAN:
        return CadenzaProIconResources.getBooleanAttributeTypeIcon();
      case BYTE:
      case SHORT:
      case INT:
      case LONG:
        return CadenzaProIconResources.getIntAttributeTypeIcon();
      // Types past the switch get the double icon when isNumeric is true and the string icon
      // otherwise; BOOLEAN and the integer types never reach this split.
      default:
        return type.isNumeric() ? CadenzaProIconResources.getDoubleAttributeTypeIcon() : CadenzaProIconResources
            .getStringAttributeTypeIcon();
    }
  }
}
