/*
 * Supplies the connect request for the GServer backend. The inherited converter passes connection
 * parameters to createConnectRequest, which wraps them in an external-adapter request naming the
 * GServer adapter. getGServerConnectRequest hands that request back with its concrete type.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.converter.content.gserver;

import de.gallanix.cadenza.visualizer.spatial.generation.converter.content.SpatialDataSourceReferenceConverter;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;

import gis.gistermserver.management.ConnectRequest;
import gis.gistermserver.management.ExternalAdapterConnectRequest;
import gis.gistermserver.management.IConnectionParameters;

public class GServerDataSourceReferenceConverter extends SpatialDataSourceReferenceConverter {

  public GServerDataSourceReferenceConverter(SpatialVisualizationModel model) {
    super(model);
  }

  @Override
  protected ConnectRequest createConnectRequest(IConnectionParameters connectionParameters) {
    return new ExternalAdapterConnectRequest("GServerAdapter", connectionParameters);
  }

  public ExternalAdapterConnectRequest getGServerConnectRequest() {
    // The cast depends on createConnectRequest above being the source of the stored request.
    return (ExternalAdapterConnectRequest) getConnectRequest();
  }
}
