/*
 * Popup action that switches the edit mode to adding points. It is enabled only while an edit
 * geometry exists, the mode is enabled and the edit strategy allows adding points. Running it
 * installs a handler built by the strategy on the mode.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.popup;

import de.gallanix.gis.gisterm.pro.EditProMessages;
import de.gallanix.gis.gisterm.pro.mode.IDisplayEventHandler;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IEditDisplayMode;

import java.awt.Component;

public class AddPointAction extends AbstractEditModeAction {

    public AddPointAction(IEditDisplayMode mode) {
        super(mode, EditProMessages.AddPointAction_ActionName);
    }

    @Override
    protected void adjustEnabled() {
        EditGeometry editGeometry = getEditData().getEditGeometry();
        setEnabled(editGeometry != null
                && getEditMode().isEnabled()
                && getEditStrategy().isAddPointAllowed(editGeometry));
    }

    protected void execute(Component parentComponent) {
        IDisplayEventHandler addHandler = getEditStrategy().createAddPointHandler(
                getEditMode());
        // Replaces the mode's current handler, so later display events go to the add-point
        // handler.
        getEditMode().setHandler(addHandler);
    }

}
