/*
 * Labels an item by its coordinate system's code, turned into text with String.valueOf.
 */
package de.gallanix.gis.gisterm.pro.map.dialog;

import net.gallanix.commons.swing.ui.AbstractObjectUi;

public class SrsItemCodeUi extends AbstractObjectUi<SrsItem> {
  @Override
  public String getLabel(SrsItem value) {
    return String.valueOf(value.getSrs().getCode());
  }
}
