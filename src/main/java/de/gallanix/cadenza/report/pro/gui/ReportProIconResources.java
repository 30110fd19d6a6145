/*
 * Loads the report designer's action icons once, when the class is initialized, through the
 * ReportProResources singleton, and exposes them as constants; the class cannot be instantiated.
 */
package de.gallanix.cadenza.report.pro.gui;

import de.gallanix.cadenza.report.pro.ReportProResources;

import javax.swing.Icon;

/**
 * Icons of the report designer actions.
 */
public final class ReportProIconResources
{
  public static final Icon ADD_ELEMENTS = icon("add_elements.gif"); //$NON-NLS-1$
  public static final Icon NEW_TEXT = icon("new_text.gif"); //$NON-NLS-1$
  public static final Icon HORIZONTAL_LINE = icon("horizontal_line.gif"); //$NON-NLS-1$
  public static final Icon VERTICAL_LINE = icon("vertical_line.gif"); //$NON-NLS-1$
  public static final Icon PAGE_CONFIGURATION_ICON = icon("page_configuration.gif"); //$NON-NLS-1$

  private ReportProIconResources()
  {
  }

  private static Icon icon(String path)
  {
    return ReportProResources.getInstance().getImageIcon(path);
  }
}
