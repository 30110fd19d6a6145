/*
 * Shows a legend class in a selection list by giving its name as the list label.
 */
package de.gallanix.gisterm.pro.layer.popup.action.classification;

import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;

import net.gallanix.commons.swing.ui.AbstractObjectUi;

public class LegendClassObjectUi extends AbstractObjectUi<ILegendClass> {

  public String getLabel(ILegendClass value) {
    return value.getName();
  }
}
