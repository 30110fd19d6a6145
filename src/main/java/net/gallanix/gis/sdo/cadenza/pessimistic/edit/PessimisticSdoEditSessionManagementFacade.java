/*
 * Keeps the pessimistic edit sessions on SDO layers opened by one user, mapping each session id to
 * its context, and hands all database work to PessimisticSdoEditSessionManagementHelper. Each
 * operation first rejects ids missing from the map, then opens a fresh connection from that
 * session's context, makes one or two helper calls, wraps any SQLException in
 * PessimisticEditSessionException and closes the connection in a finally block. Sessions enter the
 * map only through createSession and leave it only when cancelSession or closeSession finishes
 * cleanup without error. Every call after creation needs an id that createSession returned on this
 * same instance.
 */
package net.gallanix.gis.sdo.cadenza.pessimistic.edit;

import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.layer.ISdoLayerDescription;
import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.tools.ArrayUtilities;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.gallanix.commons.core.util.ITransformer;
import net.gallanix.gis.cadenza.pessimistic.edit.PessimisticEditSessionException;
import net.gallanix.gis.feature.IFeatureId;
import net.gallanix.gis.map.layer.feature.id.IFeatureProxyId;

public class PessimisticSdoEditSessionManagementFacade implements IPessimisticSdoEditSessionManagementFacade {

  /**
   * Holds the sessions created through this instance, keyed by the id their context reports; an
   * entry is removed only after its cleanup succeeds.
   */
  private final Map<IPessimisticSdoEditSessionId, IPessimisticSdoEditSessionContext> pessimisticEditSessions = new HashMap<IPessimisticSdoEditSessionId, IPessimisticSdoEditSessionContext>();
  /**
   * Passed to the helper when each session is created, so all sessions of this instance belong to
   * this user.
   */
  private final String userName;

  public PessimisticSdoEditSessionManagementFacade(String userName) {
    this.userName = userName;
  }

  @Override
  public IPessimisticSdoEditSessionId createSession(ISdoLayerDescription layerDescription)
      throws PessimisticEditSessionException {
    // The helper builds the context for this user and layer, and the id read back from it becomes
    // both the map key and the return value, so later calls with that id find this context.
    IPessimisticSdoEditSessionContext context = PessimisticSdoEditSessionManagementHelper.createSession(userName, layerDescription);
    pessimisticEditSessions.put(context.getPessimisticEditSessionId(), context);
    return context.getPessimisticEditSessionId();
  }

  @Override
  public void cancelSession(IPessimisticSdoEditSessionId sessionId) throws PessimisticEditSessionException {
    // Ids never created here or already closed or cancelled fail here, before any connection is
    // opened.
    if (!pessimisticEditSessions.containsKey(sessionId)) {
      throw new PessimisticEditSessionException("invalid session identifier");
    }
    IPessimisticSdoEditSessionContext context = pessimisticEditSessions.get(sessionId);
    Connection connection = null;
    try {
      connection = context.createConnection();
      // Unlike closeSession, no commit step runs before cleanup, so the locked features are not
      // committed by this method.
      PessimisticSdoEditSessionManagementHelper.cleanUpSession(connection, sessionId, context.getStagingTable().getTableName(), context
          .getGeometryColumnName());
      // Removal follows cleanup, so if cleanup throws, the session stays registered and the id is
      // still accepted.
      pessimisticEditSessions.remove(sessionId);
    }
    catch (SQLException exception) {
      throw new PessimisticEditSessionException(exception);
    }
    finally {
      // Each call opens its own connection and closes it here whether the helper call succeeded or
      // threw.
      DbUtilities.close(connection);
    }
  }

  @Override
  public void closeSession(IPessimisticSdoEditSessionId sessionId) throws PessimisticEditSessionException {
    if (!pessimisticEditSessions.containsKey(sessionId)) {
      throw new PessimisticEditSessionException("invalid session identifier");
    }
    IPessimisticSdoEditSessionContext context = pessimisticEditSessions.get(sessionId);
    Connection connection = null;
    try {
      connection = context.createConnection();
      ISdoAttributeDescription[] attributeDescriptions = context.getAttributeDescriptions();
      // Maps each attribute description to its column name in order, e.g. descriptions for NAME
      // and AREA give {"NAME", "AREA"}.
      String[] columnNames = ArrayUtilities.transform(attributeDescriptions, String.class, new ITransformer<ISdoAttributeDescription, String>() {
        @Override
        public String transform(ISdoAttributeDescription input) {
          return input.getColumnName();
        }
      });
      // Commit runs before cleanup on the same connection, using the main table, the staging
      // table, both geometry columns and the attribute column names built above.
      PessimisticSdoEditSessionManagementHelper.commitLockedFeatuers(connection, context.getPessimisticEditSessionId(), context.getTable(), context
          .getStagingTable(), context.getGeometryIdentfierColumnName(), context.getGeometryColumnName(), columnNames);
      // Reached only when the commit did not throw, so a failed commit leaves the session in the
      // map and its staging data untouched by this call.
      PessimisticSdoEditSessionManagementHelper.cleanUpSession(connection, sessionId, context.getStagingTable().getTableName(), context
          .getGeometryColumnName());
      pessimisticEditSessions.remove(sessionId);
    }
    catch (SQLException exception) {
      throw new PessimisticEditSessionException(exception);
    }
    finally {
      DbUtilities.close(connection);
    }
  }

  @Override
  public IPessimisticSdoEditSessionContext getPessimisticEditSessionContext(IPessimisticSdoEditSessionId sessionId) throws PessimisticEditSessionException {
    if (!pessimisticEditSessions.containsKey(sessionId)) {
      throw new PessimisticEditSessionException("invalid session identifier");
    }
    // Returns the context object stored in the map, not a new one.
    return pessimisticEditSessions.get(sessionId);
  }

  @Override
  public void lockFeatures(IPessimisticSdoEditSessionId sessionId, IFeatureProxyId... featureProxyIds) throws PessimisticEditSessionException {
    if (!pessimisticEditSessions.containsKey(sessionId)) {
      throw new PessimisticEditSessionException("invalid session identifier");
    }
    IPessimisticSdoEditSessionContext context = pessimisticEditSessions.get(sessionId);
    Connection connection = null;
    try {
      connection = context.createConnection();
      // The session id itself is not passed; the helper works from the table, staging table and
      // geometry columns of this session's context.
      PessimisticSdoEditSessionManagementHelper.lockFeatures(connection, context.getTable(), context.getStagingTable(), context
          .getGeometryIdentfierColumnName(), context.getGeometryColumnName(), featureProxyIds);
    }
    catch (SQLException exception) {
      throw new PessimisticEditSessionException(exception);
    }
    finally {
      DbUtilities.close(connection);
    }
  }

  @Override
  public boolean isEachFeatureEditable(IPessimisticSdoEditSessionId sessionId, IFeatureProxyId... featureProxyIds) throws PessimisticEditSessionException {
    if (!pessimisticEditSessions.containsKey(sessionId)) {
      throw new PessimisticEditSessionException("invalid session identifier");
    }
    IPessimisticSdoEditSessionContext context = pessimisticEditSessions.get(sessionId);
    Connection connection = null;
    try {
      connection = context.createConnection();
      // Unlike isAnyFeatureLocked, the session id is passed, so the helper can judge the features
      // against this session.
      return PessimisticSdoEditSessionManagementHelper.isEachFeatureEditable(connection, sessionId, context.getTable(), context.getGeometryColumnName(), featureProxyIds);
    }
    catch (SQLException exception) {
      throw new PessimisticEditSessionException(exception);
    }
    finally {
      DbUtilities.close(connection);
    }
  }

  @Override
  public boolean isSessionActive(IPessimisticSdoEditSessionId sessionId) throws PessimisticEditSessionException {
    if (!pessimisticEditSessions.containsKey(sessionId)) {
      throw new PessimisticEditSessionException("invalid session identifier");
    }
    IPessimisticSdoEditSessionContext context = pessimisticEditSessions.get(sessionId);
    Connection connection = null;
    try {
      connection = context.createConnection();
      // The answer comes from the database through the helper; map membership was only checked
      // above, so a registered id does not by itself mean true.
      return PessimisticSdoEditSessionManagementHelper.isSessionActive(connection, sessionId);
    }
    catch (SQLException exception) {
      throw new PessimisticEditSessionException(exception);
    }
    finally {
      DbUtilities.close(connection);
    }
  }

  @Override
  public IFeatureId[] lockedFeatureIds(IPessimisticSdoEditSessionId sessionId, IFeatureIdFactory featureIdFactory) throws PessimisticEditSessionException {
    if (!pessimisticEditSessions.containsKey(sessionId)) {
      throw new PessimisticEditSessionException("invalid session identifier");
    }
    IPessimisticSdoEditSessionContext context = pessimisticEditSessions.get(sessionId);
    Connection connection = null;
    try {
      connection = context.createConnection();
      // Raw key values are converted one by one by the caller's factory in the same order, e.g.
      // two raw values give an array of two feature ids; none gives an empty array.
      Object[] lockedFeatureIds = PessimisticSdoEditSessionManagementHelper.lockedFeatureIds(connection, sessionId);
      List<IFeatureId> featureIds = new ArrayList<IFeatureId>();
      for (Object object : lockedFeatureIds) {
        featureIds.add(featureIdFactory.create(object));
      }
      return featureIds.toArray(new IFeatureId[featureIds.size()]);
    }
    catch (SQLException exception) {
      throw new PessimisticEditSessionException(exception);
    }
    finally {
      DbUtilities.close(connection);
    }
  }

  @Override
  public boolean isAnyFeatureLocked(IPessimisticSdoEditSessionId sessionId, IFeatureProxyId... featureProxyIds) throws PessimisticEditSessionException {
    if (!pessimisticEditSessions.containsKey(sessionId)) {
      throw new PessimisticEditSessionException("invalid session identifier");
    }
    IPessimisticSdoEditSessionContext context = pessimisticEditSessions.get(sessionId);
    Connection connection = null;
    try {
      connection = context.createConnection();
      // No session id is passed, so the helper checks the features against the table and geometry
      // column only.
      return PessimisticSdoEditSessionManagementHelper.isAnyFeatureLocked(connection, context.getTable(), context.getGeometryColumnName(), featureProxyIds);
    }
    catch (SQLException exception) {
      throw new PessimisticEditSessionException(exception);
    }
    finally {
      DbUtilities.close(connection);
    }
  }
}
