/*
 * Keeps a checkbox menu item for vertex snapping in step with the shared edit options. Clicking
 * the item writes its checked state into the options. A listener on the options re-reads them on
 * every change, and the constructor syncs the item once at the start.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.popup;

import de.gallanix.gis.gisterm.pro.mode.edit.EditOptions;
import de.gallanix.gis.gisterm.pro.mode.edit.EditOptionsChangedEvent;
import de.gallanix.gis.gisterm.pro.mode.edit.IEditOptionsChangeListener;

import java.awt.Component;

import javax.swing.JCheckBoxMenuItem;

import net.gallanix.commons.swing.action.SmartAction;

public class SnapToSnapItemMenuItem extends JCheckBoxMenuItem {

  private final EditOptions editOptions;

  public SnapToSnapItemMenuItem(EditOptions editOptions) {
    this.editOptions = editOptions;
    setAction(new SmartAction("Snapping auf Stützpunkte") {
      @Override
      protected void execute(Component parentComponent) {
        // The checkbox's own selection state is what gets stored as the new snapping flag.
        editOptions.setSnappingActivated(SnapToSnapItemMenuItem.this.isSelected());
      }
    });
    editOptions.addEditOptionsChangeListener(new IEditOptionsChangeListener() {
      @Override
      public void editOptionsChanged(EditOptionsChangedEvent event) {
        // Any change to the options refreshes both the enabled and the checked state, including
        // the change this item itself triggers.
        updateSnappingMenuItem();
      }
    });
    // The listener only reacts to later changes, so the item is synced here once to show the
    // current options.
    updateSnappingMenuItem();
  }

  private void updateSnappingMenuItem() {
    // With no snap layer the item is greyed out, but its checked state still mirrors the stored
    // flag.
    setEnabled(editOptions.getSnapLayer() != null);
    setSelected(editOptions.isSnappingActivated());
  }
}
