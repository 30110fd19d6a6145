/*
 * Fixed settings for the legend insertion action: the legend icon, with the same German label used
 * for both name and tooltip.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions;

import de.gallanix.cadenza.report.element.ReportIconResources;

import javax.swing.Icon;

import net.gallanix.commons.swing.action.IActionConfiguration;

public final class NewLegendElementActionConfiguration implements IActionConfiguration {
  public Icon getIcon() {
    return ReportIconResources.LEGEND_IMAGE;
  }

  public String getName() {
    return "Legende einf\u00fcgen";
  }

  public String getToolTipText() {
    return "Legende einf\u00fcgen";
  }
}
