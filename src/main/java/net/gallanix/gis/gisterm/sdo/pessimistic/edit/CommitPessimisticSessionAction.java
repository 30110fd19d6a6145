/*
 * Menu action that closes the layer's session and then reloads the layer's data. It is enabled
 * only if a session already exists for the layer when the action is built.
 */
package net.gallanix.gis.gisterm.sdo.pessimistic.edit;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;

import java.awt.Component;

import net.gallanix.gis.cadenza.pessimistic.edit.PessimisticEditSessionException;

public class CommitPessimisticSessionAction extends AbstractPessimisticSessionAction {

  private final IPessimisticSdoEditManager editManager;
  private final IFeatureLayer featureLayer;

  public CommitPessimisticSessionAction(IPessimisticSdoEditManager editManager, IFeatureLayer featureLayer) {
    super("Session schließen", "Beim Schließen der Session ist ein Fehler aufgetreten.");
    this.editManager = editManager;
    this.featureLayer = featureLayer;
    // Enablement is evaluated once, here in the constructor, from the manager's session map at
    // that moment.
    setEnabled(editManager.existsSession(featureLayer.getIdentifier()));
  }

  @Override
  protected void perform(Component parentComponent) throws PessimisticEditSessionException {
    editManager.closeSession(featureLayer.getIdentifier());
    // The reload runs only after closeSession returns normally. A failed close skips it, and the
    // base class reports the error.
    featureLayer.getFeatureLayerDataProvider().reload();
  }
}
