/*
 * Builds a toggle action that shows and edits the grouping flag of a map chart synchronization
 * annex. create seeds a boolean model with the annex's current flag and registers a listener that
 * writes each model change back to the annex. The private constructor binds the toggle to that
 * model, so instances can only be made through create.
 */
package de.gallanix.gisterm.pro.layer.popup.group;

import gis.services.diagx.synchronization.MapChartSynchronizationAnnex;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.swing.action.SmartToggleAction;

public class MapChartGroupingAction extends SmartToggleAction {

  public static final MapChartGroupingAction create(final MapChartSynchronizationAnnex synchronization) {
    final BooleanModel synchronizationBooleanModel = new BooleanModel(synchronization.isGroupingEnabled());
    // Only the direction from model to annex is wired here; the model takes the annex value once,
    // at creation.
    synchronizationBooleanModel.addChangeListener(new ChangeListener() {
      public void stateChanged(final ChangeEvent e) {
        synchronization.setGroupingEnabled(synchronizationBooleanModel.getValue());
      }
    });
    return new MapChartGroupingAction(synchronizationBooleanModel);
  }

  private MapChartGroupingAction(final BooleanModel model) {
    super(model, "Diagramme gruppieren"); //$NON-NLS-1$
  }

}
