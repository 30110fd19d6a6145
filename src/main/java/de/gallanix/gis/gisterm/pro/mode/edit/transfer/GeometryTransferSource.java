/*
 * Hands a geometry taken from a feature layer to whatever consumes the transfer, and both the
 * layer and the geometry must be non-null. When the consumer reports the geometry as consumed, the
 * layer's feature selection is cleared.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.transfer;

import com.vividsolutions.jts.geom.Geometry;

import gis.gisterm.map.FeatureLayer;

import net.gallanix.commons.core.util.Ensure;

public class GeometryTransferSource implements IGeometryTransferSource {

  private final FeatureLayer featureLayer;
  private final Geometry geometry;

  public GeometryTransferSource(FeatureLayer featureLayer, Geometry geometry) {
    Ensure.ensureArgumentNotNull(featureLayer);
    Ensure.ensureArgumentNotNull(geometry);
    this.featureLayer = featureLayer;
    this.geometry = geometry;
  }

  public void indicateGeometryConsumed() {
    featureLayer.getSelectionModel().clearSelection();
  }

  public Geometry getGeometry() {
    return geometry;
  }
}
