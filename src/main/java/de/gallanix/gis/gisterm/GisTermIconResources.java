/*
 * Collects GISterm images and icons as static constants. Each one is fetched from the GisTermIcons
 * singleton by a path relative to its resources, through the two private helpers. All of them are
 * loaded during class initialization, so the first access to any constant loads every one.
 * Whatever a missing path yields is decided by GisTermIcons, not here.
 */
package de.gallanix.gis.gisterm;

import gis.gisterm.GisTermIcons;

import java.awt.Image;

import javax.swing.Icon;

import net.gallanix.commons.swing.resources.IIconResources;

public class GisTermIconResources implements IIconResources {

  /**
   * These two are kept as java.awt.Image rather than Icon, for code that needs raw images; the
   * number in each file name is the only size hint.
   */
  public static final Image GISTERM_ICON_32 = getImage("gistermIcon_32.gif");
  public static final Image GISTERM_ICON_16 = getImage("gistermIcon_16.gif");

  /**
   * The remaining constants are Swing icons; their paths are grouped by folder: edit, menu,
   * toolbar and tree.
   */
  public static final Icon ZOOM_TO_SCALE_ICON = getImageIcon("edit/zoom_to_scale.gif");
  public static final Icon OPEN_SESSION = getImageIcon("menu/open_session.gif");
  public static final Icon SHOW_THEMENAVIGATOR = getImageIcon("toolbar/themebrowser.gif");
  public static final Icon SKETCH = getImageIcon("sketch.gif");
  public static final Icon CONTEXT_HELP = getImageIcon("toolbar/contextHelp.gif");
  public static final Icon HELP = getImageIcon("menu/help.gif");
  public static final Icon ADJUST_EXTENT = getImageIcon("menu/adjustextent.gif");
  public static final Icon REMOVE_MAP_VIEW_ICON = getImageIcon("menu/remove_map_view.gif");
  public static final Icon WEBMAP_ADAPTER_DEFAULT_ICON = getImageIcon("tree/webmapadapter_default.gif");
  public static final Icon GEO_ADAPTER_DEFAULT_ICON = getImageIcon("tree/geoadapter_default.gif");
  public static final Icon GEO_ADAPTER_FIX_ICON = getImageIcon("tree/geoadapter_fix.gif");
  public static final Icon URL_RESOURCE_ROOT_ICON = getImageIcon("tree/urlresourceroots.gif");
  public static final Icon FEATUREINFO_ICON = getImageIcon("toolbar/featureinfo.gif");
  public static final Icon MAP_TIP_ICON = getImageIcon("toolbar/maptip.gif");
  public static final Icon NAVIGATE_3D_ICON = getImageIcon("toolbar/navlupegruen3d.gif");
  public static final Icon ISO_SURFACE_ICON = getImageIcon("menu/iso-surface.gif");
  public static final Icon GRID_AGGREGATION_ICON = getImageIcon("menu/grid-aggregation.gif");

  /**
   * Both helpers are called from static initializers, so GisTermIcons.getInstance() must be usable
   * at the moment this class is first loaded.
   */
  private static Icon getImageIcon(String path) {
    return GisTermIcons.getInstance().getImageIcon(path);
  }

  private static Image getImage(String path) {
    return GisTermIcons.getInstance().getImage(path);
  }

}
