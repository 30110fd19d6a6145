/*
 * Finds a layer's features near a world point within a pixel tolerance. filterFeatures asks the
 * layer's selection strategy for the proxies picked by a box, built from the point, the
 * transformation and pixelDistance. filterNearestFeature then keeps only picked features whose
 * geometry is near. On line layers the point's distance, passed through the transformation, must
 * fall below the tolerance; on other layers the geometry must contain the point. Collections are
 * searched recursively, and filterLeafGeometry picks the first near leaf, whose distance decides
 * the nearest feature.
 */
package de.gallanix.gis.gisterm.map.layer.feature.set;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.core.geometry.BaseGeometryType;
import de.gallanix.gis.gisterm.gfx.core.transformation.ITransformation;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.FeatureProxy;

import net.gallanix.commons.core.util.Ensure;

public class PixelDistanceFeatureFilter implements IFeatureFilter {
  private FeatureLayer featureLayer;
  private ITransformation transformation;
  private Point pixelPoint;
  private int pixelDistance;

  public PixelDistanceFeatureFilter(
      FeatureLayer featureLayer,
      ITransformation transformation,
      int pixelDistance,
      Point worldPoint) {
    this.pixelDistance = pixelDistance;
    this.transformation = transformation;
    this.featureLayer = featureLayer;
    // pixelPoint holds the world point as passed in, so all containment and distance tests use
    // world coordinates.
    pixelPoint = worldPoint;
  }

  @Override
  public IFeatureProxy[] filterFeatures() {
    return featureLayer
        .getObjectSelectionStrategy()
        .getPickedFeatureProxies(getSeletionGeometry(), -1);
  }

  private Polygon getSeletionGeometry() {
    // The selection box is derived from the point, the transformation and pixelDistance, then
    // converted to a polygon for the picking query.
    return WorldBoxUtilities.asGeometry(WorldBoxUtilities.createSelectionBox(pixelPoint, transformation, pixelDistance));
  }

  private boolean isGeometryNear(Geometry geometry) {
    // A collection counts as near if any member, nested at any depth, is near. An empty collection
    // is never near.
    if (!(geometry instanceof GeometryCollection)) {
      return isSingleGraphicsPrimitiveNear(geometry);
    }
    // else:
    GeometryCollection group = (GeometryCollection) geometry;
    for (int i = 0; i < group.getNumGeometries(); i++) {
      if (isGeometryNear(group.getGeometryN(i))) {
        return true;
      }
    }
    return false;
  }

  private boolean isSingleGraphicsPrimitiveNear(Geometry primitive) {
    if (!isLineTheme()) {
      return primitive.contains(pixelPoint);
    }
    double distance = getDistance(primitive);
    // The world distance goes through both axis transforms, and the smaller result must be
    // strictly below pixelDistance. A result equal to the tolerance counts as not near.
    int circaXDistance = transformation.transformX(distance);
    int circaYDistance = transformation.transformY(distance);
    return Math.min(circaXDistance, circaYDistance) < pixelDistance;
  }

  private boolean isLineTheme() {
    return featureLayer.getGeometryTypeEnum().getBaseType() == BaseGeometryType.LINE;
  }

  private double getDistance(Geometry primitive) {
    if (!isLineTheme()) {
      return 0.0;
    }
    return primitive.distance(pixelPoint);
  }

  public Geometry filterLeafGeometry(Geometry geometry) {
    // Precondition: the geometry must be near, or the Ensure check rejects it. The search descends
    // depth-first and returns the first near leaf, not the closest one.
    Ensure.ensureTrue(isGeometryNear(geometry));
    if (geometry instanceof GeometryCollection) {
      GeometryCollection collection = (GeometryCollection) geometry;
      for (int i = 0; i < collection.getNumGeometries(); i++) {
        Geometry nextPrimitive = collection.getGeometryN(i);
        if (isGeometryNear(nextPrimitive)) {
          return filterLeafGeometry(nextPrimitive);
        }
      }
    }
    return geometry;
  }

  public FeatureProxy filterNearestFeature() {
    final IFeatureProxy[] primitives = filterFeatures();
    FeatureProxy currentFeature = null;
    double currentDistance = Double.MAX_VALUE;

    for (int index = 0; index < primitives.length; index++) {
      // The cast assumes that the selection strategy returns FeatureProxy instances.
      FeatureProxy nextFeature = (FeatureProxy) primitives[index];
      // Picked features that are not near are skipped. For non-line layers the distance is
      // always 0, so the first near feature wins. Returns null if no near feature was picked.
      if (!isGeometryNear(nextFeature.getGeometry())) {
        continue;
      }
      double nextDistance = getDistance(filterLeafGeometry(nextFeature.getGeometry()));
      // The strict comparison keeps the earlier feature when two distances tie.
      if (nextDistance < currentDistance) {
        currentFeature = nextFeature;
        currentDistance = nextDistance;
      }
    }
    return currentFeature;
  }
}
