/*
 * Menu action that locks the layer's currently selected features in its session. Its label and
 * enabled state are computed from the selection at construction, while perform reads the selection
 * again when it runs.
 */
package net.gallanix.gis.gisterm.sdo.pessimistic.edit;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;

import java.awt.Component;
import java.text.MessageFormat;

import net.gallanix.gis.cadenza.pessimistic.edit.PessimisticEditSessionException;
import net.gallanix.gis.map.layer.feature.id.IFeatureProxyId;

public class PessimisticLockFeaturesAction extends AbstractPessimisticSessionAction {

  private final IPessimisticSdoEditManager editManager;
  private final IFeatureLayer featureLayer;

  public PessimisticLockFeaturesAction(IPessimisticSdoEditManager editManager, IFeatureLayer featureLayer) {
    // ChoiceFormat picks the singular label for a count of 1 and the plural label for 2 or more;
    // for example, 3 selected features get the plural. A count of 0 lies below the first limit, so
    // it also gets the singular.
    super(MessageFormat.format("{0,choice,1#Markiertes Objekt|2#Markierte Objekte} sperren", new Integer(featureLayer.getSelectionModel().getSelectedFeatureProxies().length)),
        "Beim Sperren der markierten Objekte ist ein Fehler aufgetreten.");
    this.editManager = editManager;
    this.featureLayer = featureLayer;
    IFeatureProxyId[] featureProxyIds = featureLayer.getSelectionModel().getSelectedFeatureProxyIds();
    // The action is enabled only if a session exists, at least one feature is selected and none of
    // them is locked. PessimisticSdoEditManager's check returns false when it fails, which leaves
    // the action enabled.
    setEnabled(editManager.existsSession(featureLayer.getIdentifier())
        && featureLayer.getSelectionModel().getSelectedFeatureProxies().length > 0
        && !editManager.isAnySelectedFeatureLocked(featureLayer.getIdentifier(), featureProxyIds));
  }

  @Override
  protected void perform(Component parentComponent) throws PessimisticEditSessionException {
    // The selection is read afresh here, so it may differ from the one that set the label and
    // enablement.
    editManager.lockFeatures(featureLayer.getIdentifier(), featureLayer.getSelectionModel().getSelectedFeatureProxyIds());
  }
}
