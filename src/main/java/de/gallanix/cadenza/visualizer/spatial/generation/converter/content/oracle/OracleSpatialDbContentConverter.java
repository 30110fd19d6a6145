/*
 * Database-content converter for geo tables stored in Oracle Spatial. Before conversion it fails
 * fast when the Oracle Spatial adapter is not installed. The layer factory it returns is the
 * Oracle Spatial factory, given a connect request that a new data-source reference converter
 * builds from the same model.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.converter.content.oracle;

import de.gallanix.cadenza.visualizer.spatial.generation.converter.content.generic.GenericDbContentConverter;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;

import gis.gistermserver.management.OracleSpatialConnectRequest;
import gis.services.visualization.SpatialUtilities;
import gis.spatialadapter.adapters.oraspatial.factory.NewOracleSpatialFeatureLayerFactory;
import gis.spatialadapter.factory.NewGenericAreaFeatureLayerFactory;
import gis.spatialadapter.factory.SpatialConversionException;

public class OracleSpatialDbContentConverter extends GenericDbContentConverter {

  public OracleSpatialDbContentConverter(SpatialVisualizationModel model) {
    super(model);
  }

  @Override
  protected void ensureAdapterInstalled() throws SpatialConversionException {
    // The check runs before any table or layer work, so a missing adapter produces only this
    // exception.
    if (!SpatialUtilities.isOracleSpatialAdapterInstalled()) {
      throw new SpatialConversionException("Oracle Spatial adapter not installed");
    }
  }

  private OracleSpatialConnectRequest createConnectRequest() {
    // A new reference converter is created on every call, so each factory receives a request
    // derived from the current model.
    return new OracleSpatialDataSourceReferenceConverter(getModel()).getOracleSpatialConnectRequest();
  }

  @Override
  protected NewGenericAreaFeatureLayerFactory createFeatureLayerFactory() {
    return new NewOracleSpatialFeatureLayerFactory(createConnectRequest());
  }
}
