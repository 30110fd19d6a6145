/*
 * Action that clears every color override in a modification model. It is enabled only while the
 * model is not empty, and it tracks this through a change listener on that model.
 */
package de.gallanix.gisterm.pro.layer.dialog.raster;

import de.gallanix.gisterm.pro.GIStermProResources;
import de.gallanix.tools.imaging.colormodel.ColorLookupTableModificationModel;

import java.awt.Component;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;

public class ResetColorModificationAction extends SmartAction {
  private final ColorLookupTableModificationModel modificationModel;

  public ResetColorModificationAction(ColorLookupTableModificationModel modificationModel) {
    super(GIStermProResources.getInstance().getString("ResetColorModificationAction.label"));//$NON-NLS-1$
    Ensure.ensureArgumentNotNull(modificationModel);
    this.modificationModel = modificationModel;
    // The listener keeps the enabled state in step with edits made elsewhere, such as table edits
    // or the bulk apply.
    modificationModel.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        updateEnabled();
      }
    });
    // Sets the initial state, because the listener only fires on later changes.
    updateEnabled();
  }

  private void updateEnabled() {
    setEnabled(!modificationModel.isEmpty());
  }

  @Override
  protected void execute(Component parentComponent) {
    modificationModel.clear();
  }

}
