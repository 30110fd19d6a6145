/*
 * Layer-level view of pessimistic editing, in which operations take a layer identifier instead of
 * a session identifier. Callers work with map layers, while the implementation tracks which
 * session belongs to which layer. existsSession, featuresEditable and getSessionEditActionsFactory
 * are not declared here, so they come from the inherited layer edit manager.
 */
package net.gallanix.gis.gisterm.sdo.pessimistic.edit;

import de.gallanix.gis.core.layer.LayerIdentifier;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.pro.edit.layer.ILayerEditManager;

import net.gallanix.gis.cadenza.pessimistic.edit.PessimisticEditSessionException;
import net.gallanix.gis.feature.IFeatureId;
import net.gallanix.gis.map.layer.feature.id.IFeatureProxyId;
import net.gallanix.gis.sdo.cadenza.pessimistic.edit.IFeatureIdFactory;
import net.gallanix.gis.sdo.cadenza.pessimistic.edit.IPessimisticSdoEditSessionContext;

public interface IPessimisticSdoEditManager extends ILayerEditManager {

  public IPessimisticSdoEditSessionContext getSessionContext(LayerIdentifier layerIdentifier) throws PessimisticEditSessionException;

  public void createSession(IFeatureLayer featureLayer) throws PessimisticEditSessionException;

  public void cancelSession(LayerIdentifier identifier) throws PessimisticEditSessionException;

  public void closeSession(LayerIdentifier identifier) throws PessimisticEditSessionException;

  public void lockFeatures(LayerIdentifier identifier, IFeatureProxyId... proxyIds) throws PessimisticEditSessionException;

  public IFeatureId[] lockedFeatureIds(LayerIdentifier identifier, IFeatureIdFactory featureIdFactory) throws PessimisticEditSessionException;

  /**
   * Unlike the other operations, this one declares no checked exception, so implementations must
   * deal with session failures themselves.
   */
  public boolean isAnySelectedFeatureLocked(LayerIdentifier identifier, IFeatureProxyId... proxyIds);

}
