/*
 * Implements the object UI for business object types. The label is the print name from the type's
 * description, falling back to the internal name; the icon is the table template icon; the tool
 * tip is the internal name. A null type gives an empty label and no icon or tool tip.
 */
package de.gallanix.cadenza.pro.view.objecttype;

import de.gallanix.cadenza.core.businessobject.ICadenzaObjectType;
import de.gallanix.cadenza.pro.view.template.TemplateTypeIconResources;

import javax.swing.Icon;

import net.gallanix.commons.swing.ui.IObjectUi;

/**
 * Shows business object types by their print name; the tool tip gives their internal name.
 */
public class CadenzaObjectTypeUi implements IObjectUi<ICadenzaObjectType>
{
  @Override
  public String getLabel(ICadenzaObjectType objectType)
  {
    if (objectType == null)
    {
      return ""; //$NON-NLS-1$
    }
    // The description may be absent, so it is checked before its print name is read.
    String printName = objectType.getDescription() == null ? null : objectType.getDescription().getPrintName();
    // A null or zero-length print name falls back to the type's name, so the label is never blank
    // for a type that has a name.
    return printName == null || printName.length() == 0 ? objectType.getName() : printName;
  }

  @Override
  public Icon getIcon(ICadenzaObjectType objectType)
  {
    return objectType == null ? null : TemplateTypeIconResources.TABLE_ICON;
  }

  @Override
  public String getToolTipText(ICadenzaObjectType objectType)
  {
    return objectType == null ? null : objectType.getName();
  }
}
