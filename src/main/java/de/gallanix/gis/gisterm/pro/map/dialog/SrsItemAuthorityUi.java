/*
 * Labels an item by its coordinate system's authority, for the first table column.
 */
package de.gallanix.gis.gisterm.pro.map.dialog;

import net.gallanix.commons.swing.ui.AbstractObjectUi;

public class SrsItemAuthorityUi extends AbstractObjectUi<SrsItem> {
  @Override
  public String getLabel(SrsItem value) {
    return value.getSrs().getAuthority();
  }
}
