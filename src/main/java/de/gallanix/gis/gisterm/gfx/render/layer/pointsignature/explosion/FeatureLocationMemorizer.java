/*
 * Records, during painting, which feature was drawn at which point, so that later geometry picks
 * and id lookups can be answered. Every method locks the instance, so a clear or add never
 * interleaves with a lookup.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.explosion;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;

import java.util.ArrayList;
import java.util.List;

/**
 * Memorizes the locations of currently painted features.
 */
public class FeatureLocationMemorizer {

  /**
   * Parallel lists: index i of points belongs to index i of featureProxies, and add and clear
   * always change both together.
   */
  private final List<Point> points = new ArrayList<Point>();
  private final List<IFeatureProxy> featureProxies = new ArrayList<IFeatureProxy>();

  /**
   * Linear scan that returns, in insertion order, every feature whose point lies inside the
   * geometry; a feature added twice appears twice.
   */
  public synchronized IFeatureProxy[] getIntersectingFeatureProxies(Geometry geometry) {
    List<IFeatureProxy> pickedFeatureProxies = new ArrayList<IFeatureProxy>();
    for (int i = 0; i < points.size(); i++) {
      Point point = points.get(i);
      if (geometry.contains(point)) {
        pickedFeatureProxies.add(featureProxies.get(i));
      }
    }
    return pickedFeatureProxies.toArray(new IFeatureProxy[pickedFeatureProxies.size()]);
  }

  public synchronized void clear() {
    points.clear();
    featureProxies.clear();
  }

  public synchronized void add(Point point, IFeatureProxy featureProxy) {
    points.add(point);
    featureProxies.add(featureProxy);
  }

  /**
   * Returns the point of the first feature with an equal id, or null if none was recorded.
   */
  public synchronized Point getPoint(IFeatureProxyId id) {
    for (int i = 0; i < points.size(); i++) {
      IFeatureProxy featureProxy = featureProxies.get(i);
      if (id.equals(featureProxy.getId())) {
        return points.get(i);
      }
    }
    return null;
  }
}
