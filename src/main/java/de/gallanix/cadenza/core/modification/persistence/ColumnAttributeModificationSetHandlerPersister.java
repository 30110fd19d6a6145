/*
 * Saves the column attribute modifications of a handler into child elements of a dom4j element and
 * loads them back. Saving asks the handler for its attribute names and each name's modification
 * set, then writes only the sets that are modified. Loading goes the other way: it fetches the
 * handler's set for each stored name and overwrites both of its values. Sets whose names are not
 * among the stored elements are left as they were, so loading adds to the handler's state and does
 * not replace it.
 */
package de.gallanix.cadenza.core.modification.persistence;

import de.gallanix.cadenza.core.modification.IColumnAttributeModificationSet;
import de.gallanix.cadenza.core.modification.IColumnAttributeModificationSetHandler;

import org.dom4j.Element;

/**
 * Writes the attribute modifications as <code>attribute</code> elements (name, visible,
 * printName) and reads them back.
 */
public class ColumnAttributeModificationSetHandlerPersister
{
  private static final String ELEMENT_ATTRIBUTE = "attribute"; //$NON-NLS-1$
  private static final String ATTRIB_NAME = "name"; //$NON-NLS-1$
  private static final String ATTRIB_VISIBLE = "visible"; //$NON-NLS-1$
  private static final String ATTRIB_PRINT_NAME = "printName"; //$NON-NLS-1$

  public void saveModificationList(final Element parent, final IColumnAttributeModificationSetHandler handler)
  {
    for (final String name : handler.getAttributeNames())
    {
      final IColumnAttributeModificationSet set = handler.getModificationSet(name);
      // Unmodified sets produce no element, so an attribute with no modifications leaves no trace
      // in the saved document.
      if (set.isUnmodified())
      {
        continue;
      }
      final Element element = parent.addElement(ELEMENT_ATTRIBUTE);
      element.addAttribute(ATTRIB_NAME, name);
      // A null value means that modification is not set, so the attribute is left out of the
      // element; loading then reads it back as null.
      final Object visible = set.getVisibleAttributeModification().getModificationValue();
      if (visible != null)
      {
        element.addAttribute(ATTRIB_VISIBLE, visible.toString());
      }
      final Object printName = set.getPrintNameAttributeModification().getModificationValue();
      if (printName != null)
      {
        element.addAttribute(ATTRIB_PRINT_NAME, printName.toString());
      }
    }
  }

  public void loadModificationList(final Element parent, final IColumnAttributeModificationSetHandler handler)
  {
    for (final Element element : parent.elements(ELEMENT_ATTRIBUTE))
    {
      final IColumnAttributeModificationSet set = handler.getModificationSet(element.attributeValue(ATTRIB_NAME));
      final String visible = element.attributeValue(ATTRIB_VISIBLE);
      // A missing attribute clears the modification back to null; Boolean.valueOf gives TRUE only
      // for "true" in any case, so "yes" loads as FALSE.
      set.getVisibleAttributeModification().setModificationValue(visible == null ? null : Boolean.valueOf(visible));
      // The print name is stored and read back as plain text, and an absent attribute yields null.
      set.getPrintNameAttributeModification().setModificationValue(element.attributeValue(ATTRIB_PRINT_NAME));
    }
  }
}
