/*
 * Defines the session operations a backend offers. Each operation is keyed by a session identifier
 * of type I, and the context type T is tied to that same I. A session is created from a layer
 * description, and callers pass the returned identifier to the other operations: locking, the lock
 * and editability queries, context lookup, listing locked features, cancel and close. Every
 * operation may fail with PessimisticEditSessionException.
 */
package net.gallanix.gis.cadenza.pessimistic.edit;

import de.gallanix.gis.sdo.layer.ISdoLayerDescription;

import net.gallanix.gis.feature.IFeatureId;
import net.gallanix.gis.map.layer.feature.id.IFeatureProxyId;
import net.gallanix.gis.sdo.cadenza.pessimistic.edit.IFeatureIdFactory;

public interface IPessimisticEditSessionManagementFacade<I extends IPessimisticEditSessionId, T extends IPessimisticEditSessionContext<I>> {

  public I createSession(ISdoLayerDescription layerDescription) throws PessimisticEditSessionException;

  public void lockFeatures(I sessionId, IFeatureProxyId... featureProxyIds) throws PessimisticEditSessionException;

  public boolean isSessionActive(I sessionId) throws PessimisticEditSessionException;

  public boolean isAnyFeatureLocked(I sessionId, IFeatureProxyId... featureProxyIds) throws PessimisticEditSessionException;

  public boolean isEachFeatureEditable(I sessionId, IFeatureProxyId... featureProxyIds) throws PessimisticEditSessionException;

  public void cancelSession(I sessionId) throws PessimisticEditSessionException;

  public void closeSession(I sessionId) throws PessimisticEditSessionException;

  public T getPessimisticEditSessionContext(I sessionId) throws PessimisticEditSessionException;

  public IFeatureId[] lockedFeatureIds(I sessionId, IFeatureIdFactory featureIdFactory) throws PessimisticEditSessionException;
}
