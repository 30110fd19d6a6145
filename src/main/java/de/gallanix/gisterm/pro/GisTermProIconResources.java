package de.gallanix.gisterm.pro;

import javax.swing.Icon;

import net.gallanix.commons.swing.resources.IIconResources;

public class GisTermProIconResources implements IIconResources {

  /**
   * All icons are loaded once, when the class is initialised, through the resources singleton.
   * Paths are relative to de/gallanix/gisterm/pro/icons, so "print/pdf_file.gif" resolves to
   * de/gallanix/gisterm/pro/icons/print/pdf_file.gif.
   */
  public static final Icon ZOOM_TO_OBJECT_ICON = getImageIcon("zoom_to_object.gif"); //$NON-NLS-1$
  public static final Icon SKETCH_PALATTE_ICON = getImageIcon("sketchpalette.gif"); //$NON-NLS-1$
  public static final Icon RELOAD_SESSIONS_ICON = getImageIcon("refresh_sessions.gif"); //$NON-NLS-1$
  public static final Icon ADD_NEW_MAP_VIEW_ICON = getImageIcon("new_map_view.gif"); //$NON-NLS-1$
  public static final Icon IMAGE_FILE_ICON = getImageIcon("print/image_file.gif"); //$NON-NLS-1$
  public static final Icon PDF_FILE_ICON = getImageIcon("print/pdf_file.gif"); //$NON-NLS-1$
  public static final Icon TABLE_ICON = getImageIcon("table.gif"); //$NON-NLS-1$
  public static final Icon CALCULATOR = getImageIcon("calculator.gif"); //$NON-NLS-1$
  public static final Icon VISIBLE = getImageIcon("visible.gif"); //$NON-NLS-1$
  /** Icons of the computed (virtual) attributes of a feature layer. */
  public static final Icon VIRTUAL_ATTRIBUTE_ID = getImageIcon("attribute/virtual_id.gif"); //$NON-NLS-1$
  public static final Icon VIRTUAL_ATTRIBUTE_AREA = getImageIcon("attribute/virtual_area.gif"); //$NON-NLS-1$
  public static final Icon VIRTUAL_ATTRIBUTE_X = getImageIcon("attribute/virtual_x.gif"); //$NON-NLS-1$
  public static final Icon VIRTUAL_ATTRIBUTE_Y = getImageIcon("attribute/virtual_y.gif"); //$NON-NLS-1$
  public static final Icon VIRTUAL_ATTRIBUTE_CIRCUMFENCE = getImageIcon("attribute/virtual_circumference.gif"); //$NON-NLS-1$
  public static final Icon VIRTUAL_ATTRIBUTE_LENGTH = getImageIcon("attribute/virtual_length.gif"); //$NON-NLS-1$

  private static Icon getImageIcon(String path) {
    return GIStermProResources.getInstance().getImageIcon(path);

  }

}
