/*
 * Collects the icons used by the edit mode as static constants, each loaded once when the class is
 * initialized. Most come from the GisTerm icon provider by path. The new-geometry icon decorates
 * the base edit icon, the delete icon is reused from the common icons, and the split icon comes
 * from a separate image provider rooted at its own package path.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog;

import de.gallanix.cadenza.pro.view.icon.IconDecoration;
import de.gallanix.lib.image.ImageProvider;

import gis.gisterm.GisTermIcons;

import javax.swing.Icon;

import net.gallanix.commons.swing.icon.CommonIcons;
import net.gallanix.commons.swing.resources.IIconResources;

public class EditIconResources implements IIconResources {
  public static final Icon EDIT_BASEICON = GisTermIcons.getInstance().getImageIcon(
      "edit/edit_baseicon.gif");

  public final static Icon ICON_EDIT_GEOMETRY = loadIcon("edit/edit_geometry.gif");
  public final static Icon ICON_EDIT_ATTRIBUTES = loadIcon("edit/edit_attributes.gif");
  /**
   * EDIT_BASEICON must stay declared above this field, because static fields initialize in textual
   * order and it would otherwise still be null here.
   */
  public final static Icon NEW_GEOMETRY = IconDecoration.createDecoratedIcon(EDIT_BASEICON,
      IconDecoration.WIZARD_NEW_DECORATION);
  public final static Icon DELETE_GEOMETRY = CommonIcons.DELETE;
  public final static Icon TRANSFER_TO_EDIT_GEOMETRY = loadIcon("edit/edit_transfer_to_edit_geometry.gif");
  public final static Icon MODIFY_THEME = loadIcon("edit/modify_theme.gif");
  /** Merging objects unites their geometries. */
  public final static Icon MERGE = loadIcon("edit/edit_union.gif");
  public final static Icon SPLIT = new ImageProvider("de/gallanix/gis/gisterm/pro/icons", true).getImageIcon("edit_split.gif");

  private static Icon loadIcon(String fileName) {
    return GisTermIcons.getInstance().getImageIcon(fileName);
  }

}
