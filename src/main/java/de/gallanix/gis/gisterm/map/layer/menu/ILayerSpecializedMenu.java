/*
 * Contract for a layer's extra context-menu entries, plus the label and enabled state of its
 * properties menu item.
 */
package de.gallanix.gis.gisterm.map.layer.menu;

import java.util.List;

import javax.swing.JMenuItem;

public interface ILayerSpecializedMenu {

  public void addSpecializedMenuItem(JMenuItem item);

  public List<Object> getSpecializedMenu();

  public String getPropertiesMenuLabel();

  public boolean isPropertiesMenuEnabled();

  public void setPropertiesMenuLabel(String label);

  public void setPropertiesMenuEnabled(boolean enabled);
}
