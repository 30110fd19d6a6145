/*
 * Supplies the connect request for the Oracle Spatial backend. The inherited converter passes
 * connection parameters to createConnectRequest, which wraps them in an
 * OracleSpatialConnectRequest. getOracleSpatialConnectRequest returns that request with its
 * concrete type.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.converter.content.oracle;

import de.gallanix.cadenza.visualizer.spatial.generation.converter.content.SpatialDataSourceReferenceConverter;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;

import gis.gistermserver.management.ConnectRequest;
import gis.gistermserver.management.IConnectionParameters;
import gis.gistermserver.management.OracleSpatialConnectRequest;

public class OracleSpatialDataSourceReferenceConverter extends SpatialDataSourceReferenceConverter {

  public OracleSpatialDataSourceReferenceConverter(SpatialVisualizationModel model) {
    super(model);
  }

  @Override
  protected ConnectRequest createConnectRequest(IConnectionParameters connectionParameters) {
    return new OracleSpatialConnectRequest(connectionParameters);
  }

  public OracleSpatialConnectRequest getOracleSpatialConnectRequest() {
    // The cast depends on createConnectRequest above being the source of the stored request.
    return (OracleSpatialConnectRequest) getConnectRequest();
  }
}
