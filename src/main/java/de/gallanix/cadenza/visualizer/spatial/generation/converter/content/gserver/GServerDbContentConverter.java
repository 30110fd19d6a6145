/*
 * Database-content converter for geo tables reached through the GServer adapter. Before conversion
 * it fails fast when that adapter is not installed. The layer factory it returns gets its connect
 * request from a new data-source reference converter built over the same model.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.converter.content.gserver;

import de.gallanix.cadenza.visualizer.spatial.generation.converter.content.generic.GenericDbContentConverter;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;

import gis.gistermserver.management.ExternalAdapterConnectRequest;
import gis.services.visualization.SpatialUtilities;
import gis.spatialadapter.factory.NewGenericAreaFeatureLayerFactory;
import gis.spatialadapter.factory.SpatialConversionException;

public class GServerDbContentConverter extends GenericDbContentConverter {

  public GServerDbContentConverter(SpatialVisualizationModel model) {
    super(model);
  }

  @Override
  protected void ensureAdapterInstalled() throws SpatialConversionException {
    // The check runs before any table or layer work, so a missing adapter produces only this
    // exception.
    if (!SpatialUtilities.isGServerAdapterInstalled()) {
      throw new SpatialConversionException("GServer adapter not installed");
    }
  }

  private ExternalAdapterConnectRequest createConnectRequest() {
    // A new reference converter is created on every call, so each factory receives a request
    // derived from the current model.
    return new GServerDataSourceReferenceConverter(getModel()).getGServerConnectRequest();
  }

  @Override
  protected NewGenericAreaFeatureLayerFactory createFeatureLayerFactory() {
    return new NewGServerAreaFeatureLayerFactory(createConnectRequest());
  }
}
