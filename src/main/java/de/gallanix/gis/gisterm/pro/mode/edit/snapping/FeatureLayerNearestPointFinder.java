/*
 * Finds snap targets on one feature layer. The nearest supporting point comes from the layer's
 * object selection strategy. Geometries in an area are collected by scanning every feature proxy
 * of the layer, and a hidden layer yields none.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.snapping;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.core.geometry.util.GeometryUtilities;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.core.INearestPointFinder;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.FeatureProxySet;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.progress.ICancelable;

public final class FeatureLayerNearestPointFinder implements INearestPointFinder {

  private final FeatureLayer featureLayer;

  public FeatureLayerNearestPointFinder(FeatureLayer featureLayer) {
    this.featureLayer = featureLayer;
  }

  @Override
  public Point getNearestSupportingPoint(Point point, IWorldBox worldBox,
      ICancelable cancelable) throws InterruptedException {
    // The cancelable is passed through, so the search can end with InterruptedException.
    return featureLayer.getObjectSelectionStrategy().getNearestSupportingPoint(point, worldBox,
        cancelable);
  }

  @Override
  public Geometry[] getGeometriesWithin(IWorldBox areaOfInterest) {
    // Visibility is checked here without a scale, while FeatureLayerSnapItem checks it at a fixed
    // scale before creating this finder.
    if (!featureLayer.isVisible()) {
      return new Geometry[] {};
    }
    List<Geometry> geometries = new ArrayList<Geometry>();
    FeatureProxySet proxies = featureLayer.getFeatureProxySet();
    // Linear scan over all proxies: the box is turned into a geometry and tested against each
    // feature with GeometryUtilities.crosses.
    for (int loop = 0; loop < proxies.getFeatureProxyCount(); loop++) {
      IFeatureProxy proxy = proxies.getFeatureProxy(loop);
      Geometry featureGeometry = proxy.getGeometry();
      if (GeometryUtilities.crosses(featureGeometry, WorldBoxUtilities.asGeometry(areaOfInterest))) {
        geometries.add(featureGeometry);
      }
    }
    return geometries.toArray(new Geometry[geometries.size()]);
  }
}
