/*
 * Default in-memory holder of a layer's extra menu items and properties-item settings; the label
 * starts as the shared properties text and the item starts enabled.
 */
package de.gallanix.gis.gisterm.map.layer.menu;

import de.gallanix.lib.gui.resources.BasicActionTextResources;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

public class LayerSpecializedMenu implements ILayerSpecializedMenu {

  private final List<Object> specializedMenuItems = new ArrayList<Object>(0);
  private boolean propertiesMenuEnabled = true;
  private String propertiesMenuLabel;

  public LayerSpecializedMenu() {
    propertiesMenuLabel = BasicActionTextResources.PROPERTIES_TEXT;
  }

  @Override
  public void addSpecializedMenuItem(final JMenuItem item) {
    Object o = item;
    if (item == null) {
      // A null item is stored as Integer 0, a placeholder that is not a menu item, so the entry
      // still takes its place in the list order.
      o = new Integer(0);
    }
    specializedMenuItems.add(o);
  }

  @Override
  public List<Object> getSpecializedMenu() {
    // Returns the live list rather than a copy, so changes made by callers affect this menu
    // directly.
    return specializedMenuItems;
  }

  @Override
  public void setPropertiesMenuLabel(final String propertiesMenuLabel) {
    // A null label is ignored and the previous label is kept.
    if (propertiesMenuLabel != null) {
      this.propertiesMenuLabel = propertiesMenuLabel;
    }
  }

  @Override
  public String getPropertiesMenuLabel() {
    return this.propertiesMenuLabel;
  }

  @Override
  public final boolean isPropertiesMenuEnabled() {
    return propertiesMenuEnabled;
  }

  @Override
  public void setPropertiesMenuEnabled(final boolean state) {
    this.propertiesMenuEnabled = state;
  }
}
