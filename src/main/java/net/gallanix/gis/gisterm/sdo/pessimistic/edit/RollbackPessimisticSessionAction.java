/*
 * Menu action that cancels the layer's session and then reloads the layer's data. It is enabled
 * only if a session exists when the action is built.
 */
package net.gallanix.gis.gisterm.sdo.pessimistic.edit;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;

import java.awt.Component;

import net.gallanix.gis.cadenza.pessimistic.edit.PessimisticEditSessionException;

public class RollbackPessimisticSessionAction extends AbstractPessimisticSessionAction {

  private final IPessimisticSdoEditManager editManager;
  private final IFeatureLayer featureLayer;

  public RollbackPessimisticSessionAction(IPessimisticSdoEditManager editManager, IFeatureLayer featureLayer) {
    super("Session abbrechen", "Beim Abbrechen der Session ist ein Fehler aufgetreten.");
    this.editManager = editManager;
    this.featureLayer = featureLayer;
    // As in the close action, enablement is evaluated once, at construction.
    setEnabled(editManager.existsSession(featureLayer.getIdentifier()));
  }

  @Override
  protected void perform(Component parentComponent) throws PessimisticEditSessionException {
    editManager.cancelSession(featureLayer.getIdentifier());
    // The reload runs only after cancelSession returns normally. A failure skips it and is shown
    // by the base class.
    featureLayer.getFeatureLayerDataProvider().reload();
  }
}
