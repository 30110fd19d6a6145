package de.gallanix.cadenza.pro.view.template;

import javax.swing.Icon;

/**
 * How template types are shown.
 */
public final class TemplateTypeUi
{
  /** The icon of simple chart templates. */
  public static final Icon SIMPLE_CHART_ICON = TemplateTypeIconResources.CHART_ICON;

  private TemplateTypeUi()
  {
  }
}
