/*
 * Loads the icons for the CSV and Excel file formats once, when the class is initialized, from the
 * pro resources' image provider.
 */
package de.gallanix.cadenza.pro.icon;

import de.gallanix.cadenza.pro.module.CadenzaProResources;

import javax.swing.Icon;

/**
 * Icons of file formats.
 */
public final class FileFormatIconResources
{
  public static final Icon CSV_ICON = CadenzaProResources.getInstance().getImageIcon("fileformat/csv.gif"); //$NON-NLS-1$
  public static final Icon EXCEL_ICON = CadenzaProResources.getInstance().getImageIcon("fileformat/excel.gif"); //$NON-NLS-1$

  private FileFormatIconResources()
  {
  }
}
