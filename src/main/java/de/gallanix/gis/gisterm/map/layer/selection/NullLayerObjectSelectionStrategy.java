/*
 * Do-nothing selection strategy shared as a single instance: it never picks or selects anything,
 * returns empty arrays, null points, null tooltips and false from select, and reports edit
 * selection before selection.
 */
package de.gallanix.gis.gisterm.map.layer.selection;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

import gis.gisterm.gcore.util.AddOrRemoveMode;

import net.gallanix.commons.core.progress.ICancelable;

public class NullLayerObjectSelectionStrategy implements IGeometryObjectSelectionStrategy {

  private static final NullLayerObjectSelectionStrategy instance = new NullLayerObjectSelectionStrategy();

  public static NullLayerObjectSelectionStrategy getInstance() {
    return instance;
  }

  private NullLayerObjectSelectionStrategy() {}

  @Override
  public boolean select(Geometry polygon, AddOrRemoveMode mode, boolean singleObjectSelection) {
    return false;
  }

  @Override
  public IFeatureProxy[] getVisiblePickedFeatureProxies(Polygon polygon, int maxResultCount) {
    // A new empty array is made on each call, just as for the picked proxies below.
    return new IFeatureProxy[0];
  }

  @Override
  public IFeatureProxy[] getPickedFeatureProxies(Geometry geometry, int maximumObjectCount) {
    return new IFeatureProxy[0];
  }

  @Override
  public Point getNearestSupportingPoint(Point point, IWorldBox worldBox, ICancelable cancelable) {
    return null;
  }

  @Override
  public String getToolTipText(IWorldBox worldBox) {
    return null;
  }

  @Override
  public EditSelectionOrder getEditSelectionOrder(boolean pointSelection) {
    // Unlike the default strategy, this returns EDIT_SELECTION_BEFORE_SELECTION whatever
    // pointSelection is.
    return EditSelectionOrder.EDIT_SELECTION_BEFORE_SELECTION;
  }

  @Override
  public void clearSelection() {
  }

}
