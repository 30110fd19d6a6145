/*
 * Supplies the legend action with the legend icon and the same text as both its name and its
 * tooltip.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions;

import de.gallanix.cadenza.report.element.ReportIconResources;

import javax.swing.Icon;

import net.gallanix.commons.swing.action.IActionConfiguration;

public final class MapDesignerNewLegendElementActionConfiguration implements IActionConfiguration {

  @Override
  public Icon getIcon() {
    return ReportIconResources.LEGEND_IMAGE;
  }

  @Override
  public String getName() {
    return "Legende einfügen";
  }

  @Override
  public String getToolTipText() {
    return "Legende einfügen";
  }
}
