package de.gallanix.gis.gisterm.map.layer.selection;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

import gis.gisterm.gcore.util.AddOrRemoveMode;

import net.gallanix.commons.core.progress.ICancelable;

public interface IGeometryObjectSelectionStrategy {

  /**
   * pointSelection tells whether the pick is a single point rather than an area.
   */
  public EditSelectionOrder getEditSelectionOrder(boolean pointSelection);

  public void clearSelection();

  /**
   * Based on this strategy, select objects intersecting the given polygon
   * @param polygon The polygon that is supposed to intersect the map objects
   * @param mode Whether {@link IFeatureProxy}s intersecting the given polygon shall be
   *          added to or removed from the current selection.
   * @param singleObjectSelection Whether at most a single {@link IFeatureProxy} shall be selected
   *          per call
   * @return true if the selection changed, false otherwise
   */
  public boolean select(Geometry polygon, AddOrRemoveMode mode, boolean singleObjectSelection);

  /**
   * Like getPickedFeatureProxies, but only features whose legend class is shown.
   */
  public IFeatureProxy[] getVisiblePickedFeatureProxies(Polygon polygon, int maxResultCount);

  /**
   * Returns the FeatureProxies picked by the given geometry, which may be limited by
   * {@code maximumObjectCount}.
   * @param maximumObjectCount If -1 no maximum limit is specified. Otherwise the maximum count of
   *          the returned features is limited to the given count.
   */
  public IFeatureProxy[] getPickedFeatureProxies(
      Geometry geometry,
      int maximumObjectCount);

  /**
   * Returns the nearest supporting point inside the box, or null if there is none; checks
   * cancelable while scanning.
   */
  public Point getNearestSupportingPoint(Point point, IWorldBox worldBox, ICancelable cancelable)
      throws InterruptedException;

  /**
   * Returns null when there is no tooltip text to show.
   */
  public String getToolTipText(IWorldBox worldBox);
}
