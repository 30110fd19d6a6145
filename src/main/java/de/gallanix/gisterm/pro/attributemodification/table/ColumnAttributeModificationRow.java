/*
 * Wraps one column attribute with optional overrides for its visibility and display name, forming
 * one row of the attribute modification table. A null override means unchanged, so the getters
 * then fall back to the attribute's own values. createFor seeds the overrides from an existing
 * modification set, and applyChangesTo writes them back to a handler's set for the same attribute
 * name.
 */
package de.gallanix.gisterm.pro.attributemodification.table;

import de.gallanix.cadenza.api.result.IColumnAttribute;
import de.gallanix.cadenza.core.modification.IColumnAttributeModificationSet;
import de.gallanix.cadenza.core.modification.IColumnAttributeModificationSetHandler;

import net.gallanix.commons.core.util.Ensure;

public class ColumnAttributeModificationRow {

  public static ColumnAttributeModificationRow createFor(
      IColumnAttribute attribute,
      IColumnAttributeModificationSetHandler modificationList) {
    ColumnAttributeModificationRow newValue = new ColumnAttributeModificationRow(attribute);
    String attributeName = attribute.getName();
    IColumnAttributeModificationSet modification = modificationList
        .getModificationSet(attributeName);
    // The casts assume the modification values are a Boolean and a String; a null value leaves the
    // override unset.
    newValue.setVisible((Boolean) modification.getVisibleAttributeModification()
        .getModificationValue());
    newValue.setPrintName((String) modification.getPrintNameAttributeModification()
        .getModificationValue());
    return newValue;
  }

  private final IColumnAttribute attribute;
  private Boolean visible;
  private String printName;

  public ColumnAttributeModificationRow(IColumnAttribute attribute) {
    Ensure.ensureArgumentNotNull(attribute);
    this.attribute = attribute;
  }

  public String getPrintName() {
    if (printName == null) {
      return attribute.getPrintName();
    }
    else {
      return printName;
    }
  }

  public boolean isVisible() {
    if (visible == null) {
      return attribute.isVisible();
    }
    else {
      return visible;
    }
  }

  public void setVisible(Boolean visible) {
    this.visible = visible;
  }

  public void applyChangesTo(IColumnAttributeModificationSetHandler setHandler) {
    String attributeName = attribute.getName();
    IColumnAttributeModificationSet attributeModification = setHandler
        .getModificationSet(attributeName);
    // Null overrides are written as well, so an unset field reaches the modification as null
    // instead of being skipped.
    attributeModification.getVisibleAttributeModification().setModificationValue(visible);
    attributeModification.getPrintNameAttributeModification().setModificationValue(printName);

  }

  public void setPrintName(String printName) {
    this.printName = printName;
  }

  /**
   * The attribute name serves both as the row id and as the key for looking up modification sets.
   */
  public String getId() {
    return attribute.getName();
  }

}
