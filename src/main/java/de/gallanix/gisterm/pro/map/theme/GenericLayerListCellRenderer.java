/*
 * List cell renderer whose icons and labels come from a GenericLayerObjectUi.
 */
package de.gallanix.gisterm.pro.map.theme;

import net.gallanix.commons.swing.ui.ObjectUiListCellRenderer;

public class GenericLayerListCellRenderer extends ObjectUiListCellRenderer {

  public GenericLayerListCellRenderer() {
    super(new GenericLayerObjectUi<>());
  }
}
