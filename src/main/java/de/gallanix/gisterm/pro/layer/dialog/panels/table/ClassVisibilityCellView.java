package de.gallanix.gisterm.pro.layer.dialog.panels.table;

import de.gallanix.gis.gisterm.pro.table.AbstractBooleanCellView;

import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;

import net.gallanix.commons.core.util.Ensure;

/**
 * A checkbox cell bound to whether a legend class's features are drawn. Legend listing is handled
 * by ClassLegendVisibilityCellView.
 */
public class ClassVisibilityCellView extends AbstractBooleanCellView {

  @Override
  protected boolean isSelected(Object value) {
    // Rejects any value that is not an ILegendClass before the cast.
    Ensure.ensureArgumentInstanceOf(value, ILegendClass.class);
    return ((ILegendClass)value).isShowFeatures();
  }

  @Override
  protected void setSelected(Object value, boolean selected) {
    Ensure.ensureArgumentInstanceOf(value, ILegendClass.class);
    ((ILegendClass)value).setShowFeatures(selected);
  }

}
