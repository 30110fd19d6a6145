/*
 * Hides the labels of point features that share their exact location with other features, but only
 * while the layer legend asks for explosion boxes. initialize indexes every Point geometry of the
 * layer's feature set into a per-thread multimap. isLabelRendered and forAllDuplicatedPointsDo
 * read that multimap, so initialize must first run on the same thread. forAllDuplicatedPointsDo
 * passes every group of coinciding features to a closure.
 */
package gis.gisterm.map;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.MultiPoint;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.gfx.render.layer.IRenderInitializer;
import de.gallanix.gis.gisterm.gfx.render.layer.label.ILabelVisibilityStrategy;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.collections15.Closure;
import org.apache.commons.collections15.multimap.MultiHashMap;

public class PointLabelVisibilityStrategy implements ILabelVisibilityStrategy, IRenderInitializer {

  private final FeatureLayer featureLayer;
  /**
   * Per-thread index from point to the features located there. It stays null on a thread until
   * initialize has run there.
   */
  private final ThreadLocal<MultiHashMap<Point, IFeatureProxy>> featureProxiesByPoint = new ThreadLocal<MultiHashMap<Point, IFeatureProxy>>();

  public PointLabelVisibilityStrategy(FeatureLayer featureLayer) {
    this.featureLayer = featureLayer;
  }

  @Override
  public boolean isLabelRendered(IFeatureProxy feature) {
    // With explosion boxes disabled, every label is shown and the index is not consulted.
    if (!featureLayer.getLayerLegend().getRenderingProperties().isExplosionBoxRendered()) {
      return true;
    }
    return !isOverlappingPoint(feature);
  }

  private boolean isOverlappingPoint(IFeatureProxy feature) {
    Geometry geometry = feature.getGeometry();
    // Only single points are indexed, so a MultiPoint never counts as overlapping. Other non-point
    // geometries are not found in the map and also yield false.
    if (geometry instanceof MultiPoint) {
          return false;
    }
    
    Collection<IFeatureProxy> collection = featureProxiesByPoint.get().getCollection(geometry);
    // Overlapping means at least two features on the same key; for example, three features at (1,
    // 1) give a collection of size 3 and their labels are hidden.
    return collection != null && collection.size() > 1;
  }

  @Override
  public void initialize() {
    // A new map on each call drops the previous render's entries.
    featureProxiesByPoint.set(new MultiHashMap<Point, IFeatureProxy>());

    FeatureProxySet featureSet = featureLayer.getFeatureProxySet();
    // The feature set is locked while it is read by row index, so its count and rows are read
    // under one lock.
    synchronized (featureSet) {
      MultiHashMap<Point, IFeatureProxy> proxiesByPoint = featureProxiesByPoint.get();
  
      for(int rowIndex = 0; rowIndex < featureSet.getFeatureProxyCount(); rowIndex++) {
        IFeatureProxy feature = featureSet.getFeatureProxy(rowIndex);
        Geometry geometry = feature.getGeometry();
        if (geometry instanceof Point) {
          proxiesByPoint.put((Point)geometry, feature);
        }
      }
    }
  }
  
  /**
   * Calls the closure once per location shared by two or more features, passing those features as
   * an array; single-feature locations are skipped.
   */
  public void forAllDuplicatedPointsDo(Closure<IFeatureProxy[]> closure) {
    MultiHashMap<Point, IFeatureProxy> proxiesByPoint = featureProxiesByPoint.get();
    Iterator<Point> iter = proxiesByPoint.keySet().iterator();
    while (iter.hasNext()) {
      Collection<IFeatureProxy> featureProxies = proxiesByPoint.getCollection(iter.next());
      if (featureProxies.size() > 1) {
        IFeatureProxy[] features = featureProxies.toArray(new IFeatureProxy[featureProxies.size()]);
        closure.execute(features);
      }
    }
  }
}
