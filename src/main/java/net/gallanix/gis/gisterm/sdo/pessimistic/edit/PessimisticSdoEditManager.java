/*
 * Maps each layer to at most one session identifier from the SDO session facade, and turns
 * layer-keyed calls into session-keyed facade calls. createSession stores the identifier under the
 * layer's key, and close and cancel remove it once the facade call returns. existsSession answers
 * from the map alone. The two feature queries return false instead of failing when no session is
 * mapped or when the facade throws. The action factory it hands out is bound to this manager.
 */
package net.gallanix.gis.gisterm.sdo.pessimistic.edit;

import de.gallanix.gis.core.layer.LayerIdentifier;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.pro.edit.layer.ISessionEditActionsFactory;
import de.gallanix.gis.sdo.layer.ISdoLayerDescription;
import de.gallanix.lib.logging.Logging;

import java.util.HashMap;
import java.util.Map;

import net.gallanix.commons.core.logging.ILogger;
import net.gallanix.gis.cadenza.pessimistic.edit.PessimisticEditSessionException;
import net.gallanix.gis.feature.IFeatureId;
import net.gallanix.gis.gisterm.sdo.utilities.SdoCadenzaLayerUtilities;
import net.gallanix.gis.map.layer.feature.id.IFeatureProxyId;
import net.gallanix.gis.sdo.cadenza.pessimistic.edit.IFeatureIdFactory;
import net.gallanix.gis.sdo.cadenza.pessimistic.edit.IPessimisticSdoEditSessionContext;
import net.gallanix.gis.sdo.cadenza.pessimistic.edit.IPessimisticSdoEditSessionId;
import net.gallanix.gis.sdo.cadenza.pessimistic.edit.PessimisticSdoEditSessionManagementFacade;

public class PessimisticSdoEditManager implements IPessimisticSdoEditManager {

  private final PessimisticSdoEditSessionManagementFacade sessionManagementFacade;
  /**
   * This map is the only record of which layer has a session; a layer counts as in session exactly
   * when its identifier is a key here.
   */
  private final Map<LayerIdentifier, IPessimisticSdoEditSessionId> editSessions;
  private static final ILogger logger = Logging.getLogger(PessimisticSdoEditManager.class);

  public PessimisticSdoEditManager(PessimisticSdoEditSessionManagementFacade pessimisticSdoEditSessionManagementFacade) {
    this.editSessions = new HashMap<LayerIdentifier, IPessimisticSdoEditSessionId>();
    this.sessionManagementFacade = pessimisticSdoEditSessionManagementFacade;
  }

  @Override
  public void createSession(IFeatureLayer featureLayer) throws PessimisticEditSessionException {
    ISdoLayerDescription layerDescription = SdoCadenzaLayerUtilities.getSdoLayerDescription(featureLayer);
    IPessimisticSdoEditSessionId sessionId = sessionManagementFacade
        .createSession(layerDescription);
    // The map is updated only after the facade returns an identifier, so a failed create leaves no
    // entry. A second create for the same layer overwrites the stored identifier.
    editSessions.put(featureLayer.getIdentifier(), sessionId);
  }

  @SuppressWarnings("unchecked")
  @Override
  public IPessimisticSdoEditSessionContext getSessionContext(LayerIdentifier identifier) throws PessimisticEditSessionException {
    // Returns null rather than throwing when the layer has no session, so callers must handle
    // null.
    if (!existsSession(identifier)) {
      return null;
    }
    IPessimisticSdoEditSessionId sessionId = editSessions.get(identifier);
    return sessionManagementFacade.getPessimisticEditSessionContext(sessionId);
  }

  @Override
  public boolean existsSession(LayerIdentifier identifier) {
    return editSessions.containsKey(identifier);
  }

  @Override
  public ISessionEditActionsFactory getSessionEditActionsFactory() {
    // A new factory is built on each call. It holds this manager, so the actions it creates share
    // the same session map.
    return new PessimisticSessionActionFactory(this);
  }

  @Override
  public boolean isAnySelectedFeatureLocked(LayerIdentifier identifier, IFeatureProxyId... proxyIds) {
    IPessimisticSdoEditSessionId sessionId = editSessions.get(identifier);
    if (sessionId == null) {
      // With no session mapped, nothing can be locked in it, so the answer is false.
      return false;
    }
    try {
      return sessionManagementFacade.isAnyFeatureLocked(
          sessionId,
          proxyIds);
    } catch (PessimisticEditSessionException e) {
      // Facade failures are logged at debug level and reported as false, which the lock action
      // reads as nothing locked.
      logger.debug(e);
      return false;
    }
  }

  @Override
  public boolean featuresEditable(LayerIdentifier identifier, IFeatureProxyId... featureProxyIds) {
    IPessimisticSdoEditSessionId sessionId = editSessions.get(identifier);
    if (sessionId == null) {
      // Without a session, no feature counts as editable.
      return false;
    }
    try {
      return sessionManagementFacade.isEachFeatureEditable(
          sessionId,
          featureProxyIds);
    } catch (PessimisticEditSessionException e) {
      logger.debug(e);
      // A facade failure reports the features as not editable instead of propagating the
      // exception.
      return false;
    }
  }

  @Override
  public void cancelSession(LayerIdentifier identifier) throws PessimisticEditSessionException {
    sessionManagementFacade.cancelSession(editSessions.get(identifier));
    // Removal runs only after the facade call returns normally. If the call throws, the layer
    // keeps its mapping and existsSession stays true.
    editSessions.remove(identifier);
  }

  @Override
  public void closeSession(LayerIdentifier identifier) throws PessimisticEditSessionException {
    sessionManagementFacade.closeSession(editSessions.get(identifier));
    // As in cancelSession, a close that throws keeps the mapping, so the layer still reports a
    // session.
    editSessions.remove(identifier);
  }

  @Override
  public void lockFeatures(LayerIdentifier identifier, IFeatureProxyId... proxyIds) throws PessimisticEditSessionException {
    IPessimisticSdoEditSessionId pessimisticSdoEditSessionId = editSessions.get(identifier);
    sessionManagementFacade.lockFeatures(pessimisticSdoEditSessionId, proxyIds);
  }

  @Override
  public IFeatureId[] lockedFeatureIds(LayerIdentifier identifier, IFeatureIdFactory featureIdFactory) throws PessimisticEditSessionException {
    IPessimisticSdoEditSessionId pessimisticSdoEditSessionId = editSessions.get(identifier);
    // The caller's factory builds the ids; this method only resolves the session for the layer.
    return sessionManagementFacade.lockedFeatureIds(pessimisticSdoEditSessionId, featureIdFactory);
  }

}
