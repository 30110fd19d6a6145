/*
 * Menu action that opens a new session for its layer. It is enabled only while the layer had no
 * session when the action was built.
 */
package net.gallanix.gis.gisterm.sdo.pessimistic.edit;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;

import java.awt.Component;

import net.gallanix.gis.cadenza.pessimistic.edit.PessimisticEditSessionException;

public class NewPessimisticSessionAction extends AbstractPessimisticSessionAction {

  private final IPessimisticSdoEditManager editManager;
  private final IFeatureLayer featureLayer;

  public NewPessimisticSessionAction(IPessimisticSdoEditManager editManager, IFeatureLayer featureLayer) {
    super("Session starten", "Beim Erstellen der Session ist ein Fehler aufgetreten.");
    this.editManager = editManager;
    this.featureLayer = featureLayer;
    // This is the inverse of the check in the close and cancel actions, so for the same layer
    // state either this action or those two are enabled, never both.
    setEnabled(!editManager.existsSession(featureLayer.getIdentifier()));
  }

  @Override
  protected void perform(Component parentComponent) throws PessimisticEditSessionException {
    // No reload follows here, unlike in the close and cancel actions.
    editManager.createSession(featureLayer);
  }
}
