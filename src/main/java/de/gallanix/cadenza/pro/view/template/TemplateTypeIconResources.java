/*
 * Loads the chart and table template icons once, when the class is initialised, from the shared
 * resources instance. The class cannot be instantiated.
 */
package de.gallanix.cadenza.pro.view.template;

import de.gallanix.cadenza.pro.module.CadenzaProResources;

import javax.swing.Icon;

/**
 * Icons of the template types.
 */
public final class TemplateTypeIconResources
{
  public static final Icon CHART_ICON = CadenzaProResources.getInstance().getImageIcon("template/chart.gif"); //$NON-NLS-1$
  public static final Icon TABLE_ICON = CadenzaProResources.getInstance().getImageIcon("template/table.gif"); //$NON-NLS-1$

  private TemplateTypeIconResources()
  {
  }
}
