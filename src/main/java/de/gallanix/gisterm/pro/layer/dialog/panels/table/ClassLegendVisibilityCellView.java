/*
 * Boolean cell view that binds a checkbox to the legend class's flag for appearing in the legend.
 * Both reading and writing first require the cell value to be an ILegendClass through Ensure, then
 * cast and delegate to the class.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.table;

import de.gallanix.gis.gisterm.pro.table.AbstractBooleanCellView;

import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;

import net.gallanix.commons.core.util.Ensure;

public class ClassLegendVisibilityCellView extends AbstractBooleanCellView {

  @Override
  protected boolean isSelected(Object value) {
    Ensure.ensureArgumentInstanceOf(value, ILegendClass.class);
    return ((ILegendClass)value).isVisibleInLegend();
  }

  @Override
  protected void setSelected(Object value, boolean selected) {
    // The checkbox state is written straight into the legend class; the model cell value itself is
    // not replaced.
    Ensure.ensureArgumentInstanceOf(value, ILegendClass.class);
    ((ILegendClass)value).setVisibleInLegend(selected);
  }

}
