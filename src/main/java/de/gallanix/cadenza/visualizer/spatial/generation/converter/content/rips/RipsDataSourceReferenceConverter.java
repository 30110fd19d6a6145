/*
 * Specializes the spatial data-source reference converter for RIPS, so the inherited connect
 * request is built as a RipsConnectRequest and the standard data source comes from the context's
 * RIPS standard connection parameters.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.converter.content.rips;

import de.gallanix.cadenza.visualizer.spatial.generation.converter.content.SpatialDataSourceReferenceConverter;
import de.gallanix.cadenza.visualizer.spatial.generation.model.ISpatialConversionContext;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;

import gis.gistermserver.management.ConnectRequest;
import gis.gistermserver.management.IConnectionParameters;
import gis.gistermserver.management.RipsConnectRequest;

public class RipsDataSourceReferenceConverter extends SpatialDataSourceReferenceConverter {

  public RipsDataSourceReferenceConverter(final SpatialVisualizationModel model) {
    super(model);
  }

  /**
   * The cast relies on createConnectRequest below returning a RipsConnectRequest;
   * getConnectRequest itself is inherited.
   */
  public RipsConnectRequest getRipsConnectRequest() {
    return (RipsConnectRequest) getConnectRequest();
  }

  @Override
  protected ConnectRequest createConnectRequest(final IConnectionParameters connectionParameters) {
    return new RipsConnectRequest(connectionParameters);
  }

  @Override
  protected IConnectionParameters createGisTermStandardDataSource(final ISpatialConversionContext context) {
    return context.getRipsStandardConnectionParameters();
  }

}
