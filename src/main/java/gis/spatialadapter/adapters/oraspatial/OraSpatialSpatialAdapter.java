/*
 * Supplies the generic spatial adapter with the name "OracleSpatial" and adds nothing else.
 */
package gis.spatialadapter.adapters.oraspatial;

import gis.services.visualization.SpatialAdapter;

public class OraSpatialSpatialAdapter extends SpatialAdapter {
  public OraSpatialSpatialAdapter() {
    super("OracleSpatial");
  }
}
