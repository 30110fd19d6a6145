/*
 * Gives edit strategies shared default behaviour and leaves the layer test and the actual add,
 * change, remove and attribute work to subclasses. Geometry editing gets an information message
 * when the layer's data provider loads generalized geometries, every layer is treated as plain XY,
 * and lock acquisition and release do nothing.
 */
package de.gallanix.gis.gisterm.edit;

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

  @Override
  public IMessageProducingValidator getGeometryEditingApplicableValidator(final IFeatureLayer featureLayer) {
    return new IMessageProducingValidator() {

      @Override
      public IBasicMessage validate() {
        // A layer whose geometries are loaded generalized gets an informational message, and any
        // other layer gets null from the validator.
        if (featureLayer.getDataProvider().isGeneralizedLoadEnabled()) {
          return new Message(
              EditProMessages.AbstractFeatureLayerEditStrategy_Geometrieausdünnung_Unmöglich,
              MessageType.INFORMATION);
        }
        else {
          return null;
        }
      }
    };
  }

  @Override
  public CoordinateDimensionType getDimensionType(IFeatureLayer layer) throws DisyIOException {
    return CoordinateDimensionType.XY;
  }

  @Override
  public GeometryFactory getGeometryFactory(final IFeatureLayer featureLayer) {
    // A fresh JTS factory with the default floating precision model and SRID is built on each
    // call, so callers never share one instance.
    return new GeometryFactory();
  }

  @Override
  public void acquireLock(
      IFeatureLayerAndThemeLayerId featureLayerSelection,
      IFeatureProxy[] features) throws DisyIOException, WriteToDatasourceDeniedException, UnableToAcquireLockException {
    return;
  }

  @Override
  public void releaseLock(IFeatureLayer featureLayer) throws DisyIOException {
    return;
  }
}
