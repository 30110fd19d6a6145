package de.gallanix.gis.gisterm.pro.map.layer;

import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;

import javax.swing.JPopupMenu;

/**
 * Supplies the context menu that a LayerPanel shows for its theme.
 */
public interface ILayerPopupFactory {
  /**
   * Creates a new popup menu for the given theme.
   * @param theme the theme
   * @param mapSelectionContext the map context the menu is created for
   * @return a popup menu specific to the given theme
   */

  public JPopupMenu createPopupMenu(ITheme theme, IMapSelectionContext mapSelectionContext);
}
