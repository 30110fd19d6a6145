/*
 * Supplies default behaviour for edit strategies that write each edit straight to the data source,
 * so there are no locks and no transactions. The lock and transaction methods do nothing, and both
 * support flags report false. Geometries are reported as plain XY and are built with a default JTS
 * geometry factory. Geometry editing is refused with an information message while the layer's data
 * provider has generalized loading enabled. Subclasses still supply applicability, the edit
 * operations themselves, the editable attributes and the geometry type.
 */
package de.gallanix.gis.gisterm.pro.edit.layer;

import com.vividsolutions.jts.geom.GeometryFactory;

import de.gallanix.cadenza.core.file.lock.UnableToAcquireLockException;
import de.gallanix.gis.core.geometry.CoordinateDimensionType;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.pro.EditProMessages;
import de.gallanix.lib.io.DisyIOException;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;

public abstract class AbstractFeatureLayerEditStrategy implements IFeatureLayerEditStrategy {

  /**
   * The validator reads the data provider's setting each time validate runs, not when the
   * validator is created, so it sees the layer's state at that moment. A null result allows
   * editing, and a message blocks it.
   */
  @Override
  public IMessageProducingValidator getGeometryEditingApplicableValidator(final IFeatureLayer featureLayer) {
    return new IMessageProducingValidator() {
      @Override
      public IBasicMessage validate() {
        if (featureLayer.getDataProvider().isGeneralizedLoadEnabled()) {
          return new Message(EditProMessages.AbstractFeatureLayerEditStrategy_Geometrieausdünnung_Unmöglich,
              MessageType.INFORMATION);
        }
        return null;
      }
    };
  }

  @Override
  public CoordinateDimensionType getDimensionType(IFeatureLayer featureLayer) throws DisyIOException {
    // With this default, CheckForCompatibleGemetryPerformer accepts every layer; a strategy
    // reports Z or M geometries only by overriding this method.
    return CoordinateDimensionType.XY;
  }

  @Override
  public GeometryFactory getGeometryFactory(IFeatureLayer featureLayer) {
    // Each call builds a new default factory, with no precision model or spatial reference taken
    // from the layer.
    return new GeometryFactory();
  }

  @Override
  public void releaseLock(IFeatureLayer featureLayer) throws DisyIOException {
    // no lock
  }

  /**
   * Returning without an exception counts as the lock being held, so AbstractAcquireLockPerformer
   * reports success.
   */
  @Override
  public void acquireLock(IFeatureLayerAndThemeLayerId featureLayerSelection, IFeatureProxy[] featureProxies) throws DisyIOException, WriteToDatasourceDeniedException,
      UnableToAcquireLockException {
    // no lock
  }

  /**
   * By default each edit is written at once: there are no transactions, so starting, committing
   * and rolling back do nothing.
   */
  @Override
  public boolean supportsTransactions() {
    return false;
  }

  @Override
  public boolean supportsSessionManagement() {
    return false;
  }

  @Override
  public void startTransaction(IFeatureLayer featureLayer) throws TransactionFailedException {
    // edits are written at once
  }

  @Override
  public void commitTransaction(IFeatureLayer featureLayer) throws TransactionFailedException {
    // edits are already written
  }

  @Override
  public void rollbackTransaction(IFeatureLayer featureLayer) throws TransactionFailedException {
    // edits already written cannot be taken back
  }
}
