package de.gallanix.cadenza.pro.ui;

import de.gallanix.cadenza.pro.icon.FileFormatIconResources;

import javax.swing.Icon;

/**
 * Icons of the file formats tables are exported to; the same as {@link FileFormatIconResources}.
 */
public final class FileFormatResources
{
  public static final Icon CSV_ICON = FileFormatIconResources.CSV_ICON;
  public static final Icon EXCEL_ICON = FileFormatIconResources.EXCEL_ICON;

  private FileFormatResources()
  {
  }
}
