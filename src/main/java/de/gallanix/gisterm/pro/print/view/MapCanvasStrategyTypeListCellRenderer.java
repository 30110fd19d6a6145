/*
 * Replaces the default text of a map canvas strategy with its localized label from
 * MapCanvasStrategyTypeUi.
 */
package de.gallanix.gisterm.pro.print.view;

import de.gallanix.gis.gisterm.print.MapCanvasStrategyType;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows a canvas strategy by its localized label.
 */
public class MapCanvasStrategyTypeListCellRenderer extends DefaultListCellRenderer {

  @Override
  public Component getListCellRendererComponent(
      JList<?> list,
      Object value,
      int index,
      boolean isSelected,
      boolean cellHasFocus) {
    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    // Any other value, null included, keeps the text that the default renderer set.
    if (value instanceof MapCanvasStrategyType) {
      setText(MapCanvasStrategyTypeUi.getLabel((MapCanvasStrategyType) value));
    }
    return this;
  }
}
