package de.gallanix.cadenza.pro.util;

import de.gallanix.lib.attribute.ITableAttributeDescription;

import javax.swing.Icon;

import net.gallanix.commons.swing.ui.IObjectUi;

/**
 * Shows table attributes by their print name with the icon of their type; the tool tip gives the
 * column name.
 */
public class TableAttributeDescriptionUi implements IObjectUi<ITableAttributeDescription>
{
  private final AttributeTypeUi typeUi = new AttributeTypeUi();

  @Override
  public String getLabel(ITableAttributeDescription attribute)
  {
    if (attribute == null)
    {
      return ""; //$NON-NLS-1$
    }
    String printName = attribute.getPrintName();
    return printName == null || printName.length() == 0 ? attribute.getName() : printName;
  }

  @Override
  public Icon getIcon(ITableAttributeDescription attribute)
  {
    return attribute == null ? null : typeUi.getIcon(attribute.getType());
  }

  @Override
  public String getToolTipText(ITableAttributeDescription attribute)
  {
    return attribute == null ? null : attribute.getName();
  }
}
