/*
 * Assembles the ordered button list for the edit panel. It adds the selection and edit mode
 * buttons when the strategy supports selection, then any boolean operation buttons, then undo and
 * redo, with null entries between groups.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog.button;

import de.gallanix.gis.gisterm.pro.mode.edit.manage.IEditInputManager;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.IEditGeometryStrategy;

import java.util.ArrayList;
import java.util.List;

public class EditPanelButtonFactory implements IButtonFactory {

  final IEditInputManager inputManager;
  final IEditGeometryStrategy strategy;

  public EditPanelButtonFactory(IEditInputManager inputManager, IEditGeometryStrategy strategy) {
    this.inputManager = inputManager;
    this.strategy = strategy;
  }

  @Override
  public List<IButton> create() {

    List<IButton> allButtons = new ArrayList<IButton>();
    if (strategy.isSelectionSupported()) {
      allButtons.add(new ActivateSelectionModeButton(inputManager));
      allButtons.add(new ActivateEditModeButton(inputManager));
    }

    List<IButton> booleanOperationButtons = new BooleanOperationButtonFactory(inputManager, strategy).create();
    if (!booleanOperationButtons.isEmpty()) {
      // Null entries mark breaks between groups, so consumers of the list must accept null. With
      // selection support and two operations the list is [selection, edit, null, op, op, null,
      // undo, redo]; with neither it is [undo, redo].
      allButtons.add(null);
      allButtons.addAll(booleanOperationButtons);
    }
    if (!allButtons.isEmpty()) {
      allButtons.add(null);
    }


    allButtons.add(new ActionButton(new UndoAction(inputManager)));
    allButtons.add(new ActionButton(new RedoAction(inputManager)));
    return allButtons;
  }
}
