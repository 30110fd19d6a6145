/*
 * Observable holder for the selected item, optionally starting with a given item.
 */
package de.gallanix.gis.gisterm.pro.map.dialog;

import net.gallanix.commons.core.model.ObjectModel;

public class SrsItemModel extends ObjectModel<SrsItem> {

  public SrsItemModel() {
    super();
  }

  public SrsItemModel(SrsItem item) {
    setValue(item);
  }
}
