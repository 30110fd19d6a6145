/*
 * Labels an item by its stored description text, for the description column.
 */
package de.gallanix.gis.gisterm.pro.map.dialog;

import net.gallanix.commons.swing.ui.AbstractObjectUi;

public class SrsItemDescriptionUi extends AbstractObjectUi<SrsItem> {
  @Override
  public String getLabel(SrsItem value) {
    return value.getDescription();
  }
}
