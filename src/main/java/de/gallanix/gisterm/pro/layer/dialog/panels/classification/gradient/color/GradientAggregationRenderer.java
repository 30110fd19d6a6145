package de.gallanix.gisterm.pro.layer.dialog.panels.classification.gradient.color;

import gis.gisterm.dialog.maplayer.gradient.GradientAggregation;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows a gradient aggregation as its color gradient followed by its name. Aggregations without
 * an enabled color gradient show the name only; other values their string form.
 */
public class GradientAggregationRenderer extends DefaultListCellRenderer {

  private static final int ICON_WIDTH = 60;
  private static final int ICON_HEIGHT = 12;

  @Override
  public Component getListCellRendererComponent(
      JList<?> list,
      Object value,
      int index,
      boolean isSelected,
      boolean cellHasFocus) {
    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    if (value instanceof GradientAggregation) {
      GradientAggregation aggregation = (GradientAggregation) value;
      setText(aggregation.getName());
      if (aggregation.isColorGradientEnabled() && aggregation.getColorGradient() != null) {
        ColorGradientIcon icon = new ColorGradientIcon(null, ICON_WIDTH, ICON_HEIGHT);
        icon.setColorGradient(aggregation.getColorGradient());
        setIcon(icon);
      }
      else {
        setIcon(null);
      }
    }
    return this;
  }
}
