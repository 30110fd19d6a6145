package de.gallanix.cadenza.pro.attributemodification.table;

import de.gallanix.cadenza.core.modification.IColumnAttributeModificationSet;
import de.gallanix.cadenza.core.modification.IColumnAttributeModificationSetHandler;
import de.gallanix.cadenza.core.result.IColumnAttribute;

/**
 * One editable column attribute, as the row of the attribute modification table of the GIS
 * module, started from the user's current modifications.
 */
public class ColumnAttributeModificationRow extends
    de.gallanix.gisterm.pro.attributemodification.table.ColumnAttributeModificationRow
{
  public ColumnAttributeModificationRow(IColumnAttribute attribute)
  {
    super(attribute);
  }

  /** @return a row holding the visibility and print name the user set for the attribute */
  public static ColumnAttributeModificationRow createFor(IColumnAttribute attribute,
      IColumnAttributeModificationSetHandler modificationList)
  {
    ColumnAttributeModificationRow row = new ColumnAttributeModificationRow(attribute);
    IColumnAttributeModificationSet modification = modificationList.getModificationSet(attribute.getName());
    row.setVisible((Boolean) modification.getVisibleAttributeModification().getModificationValue());
    row.setPrintName((String) modification.getPrintNameAttributeModification().getModificationValue());
    return row;
  }
}
