/*
 * Checkbox menu item that keeps the edit options' self-snapping flag in sync in both directions.
 * Clicking writes the checkbox state into the options. Every options change re-derives the item's
 * enabled and checked state from the current geometry type's strategy and the flag, so the item
 * stays disabled and unchecked whenever that strategy does not support self-snapping.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.popup;

import de.gallanix.gis.gisterm.pro.mode.edit.EditOptions;
import de.gallanix.gis.gisterm.pro.mode.edit.EditOptionsChangedEvent;
import de.gallanix.gis.gisterm.pro.mode.edit.IEditOptionsChangeListener;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.EditGeometryStrategyProvider;

import java.awt.Component;

import javax.swing.JCheckBoxMenuItem;

import net.gallanix.commons.swing.action.SmartAction;

public class SnapToEditGeometryMenuItem extends JCheckBoxMenuItem {
  private final EditOptions editOptions;

  public SnapToEditGeometryMenuItem(final EditOptions editOptions) {
    this.editOptions = editOptions;
    // TODO Message Provider
    String label = "Snapping auf erfasste Punkte";
    // Setting the action also sets the item's text to the action name. Swing toggles the checkbox
    // before running the action, so isSelected already returns the new state here.
    this.setAction(new SmartAction(label) {

      @Override
      protected void execute(Component parentComponent) {
        editOptions.setSelfSnapping(SnapToEditGeometryMenuItem.this.isSelected());

      }
    });

    // Changing the geometry type in the options can switch strategies, so the item re-evaluates on
    // every options change. Setting the selection from code does not trigger the action again, so
    // this listener does not cause a loop.
    editOptions.addEditOptionsChangeListener(new IEditOptionsChangeListener() {

      @Override
      public void editOptionsChanged(EditOptionsChangedEvent event) {
        updateSnappingMenuItem();
      }
    });
    // Sets the initial state, since the listener fires only on later changes.
    updateSnappingMenuItem();
  }

  private void updateSnappingMenuItem() {
    boolean enabled =
        EditGeometryStrategyProvider.getStrategy(editOptions.getEditGeometryType())
            .isSelfSnappingEnabled();
    setEnabled(enabled);
    // The item appears checked only when the strategy supports self-snapping and the option is on.
    // For example, the option can be on while the strategy does not support it, and the item still
    // shows unchecked.
    setSelected(enabled && editOptions.isSelfSnapping());
  }
}
