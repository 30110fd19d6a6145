/*
 * Builds the edit mode's context menu from scratch on each call, choosing its entries from the
 * input manager's selection state at that moment. Zoom and discard entries are always present. In
 * edit mode the menu also offers point add/delete and the two snapping toggles, and in selection
 * mode it offers deleting the selection instead.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.popup;

import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IEditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.model.EditModeModel;

import javax.swing.JPopupMenu;

public class EditModePopupMenuFactory {

  public static JPopupMenu createPopupMenu(IEditDisplayMode mode) {
    // Each call creates new action instances, and these register listeners on the mode's models
    // during construction.
    final JPopupMenu menu = new JPopupMenu();
    menu.add(new ZoomToEditObjectAction(mode));
    menu.addSeparator();

    EditModeModel model = mode.getModel();

    // The mode is read only here, so a menu that is already open does not switch entries if the
    // mode changes later.
    if (!model.getInputManager().isSelectionActive()) {
      menu.add(new DeletePointAction(mode));
      menu.add(new AddPointsAction(mode));
      
      menu.addSeparator();
      
      // XXX MessageProvider
      menu.add(new SnapToSnapItemMenuItem(model.getOptions()));
      menu.add(new SnapToEditGeometryMenuItem(model.getOptions()));
      menu.addSeparator();
    } else {
      menu.add(new DeleteSelectionAction(model));
      menu.addSeparator();
    }

    menu.add(new DiscardGeometryAction(mode));
    return menu;
  }
}
