/*
 * Column view that uses one AbstractGisCellView as both its editor and its renderer, and whose
 * cell value is always the legend class itself, whatever the geometry type.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.table;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.pro.table.AbstractGisCellView;

import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;

public class DefaultTableColumnView extends AbstractTableColumnView {

  public DefaultTableColumnView(AbstractGisCellView view, String header, int preferredWidth, boolean resizable) {
    super(view, view, header, preferredWidth, resizable);
  }

  @Override
  public Object createValue(ILegendClass legendClass, GeometryType geometryType) {
    return legendClass;
  }

}
