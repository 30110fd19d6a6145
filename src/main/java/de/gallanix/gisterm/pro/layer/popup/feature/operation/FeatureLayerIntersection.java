/*
 * Supplies the per-pair geometry for the intersection operation as the JTS intersection of a
 * source and a candidate geometry.
 */
package de.gallanix.gisterm.pro.layer.popup.feature.operation;

import com.vividsolutions.jts.geom.Geometry;

public class FeatureLayerIntersection extends AbstractFeatureLayerGeometryOperation {

  @Override
  protected Geometry createResultGeometry(final Geometry sourceGeometry, final Geometry candidateGeometry) {
    return sourceGeometry.intersection(candidateGeometry);
  }
}
