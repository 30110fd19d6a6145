/*
 * Text cell view that shows and edits the name of a legend class. Both directions require the cell
 * value to be an ILegendClass through Ensure before casting.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.table;

import de.gallanix.gis.gisterm.pro.table.AbstractStringCellView;

import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;

import net.gallanix.commons.core.util.Ensure;

public class ClassNameCellView extends AbstractStringCellView {

  @Override
  protected String getDisplayText(Object value) {
    Ensure.ensureArgumentInstanceOf(value, ILegendClass.class);
    return ((ILegendClass)value).getName();
  }

  @Override
  protected void setDisplayText(Object value, String displayText) {
    // The edited text becomes the name exactly as typed, including an empty string.
    Ensure.ensureArgumentInstanceOf(value, ILegendClass.class);
    ((ILegendClass)value).setName(displayText);
  }

}
