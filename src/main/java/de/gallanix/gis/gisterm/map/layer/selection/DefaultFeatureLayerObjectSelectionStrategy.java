/*
 * Implements picking and selection for one feature layer by scanning every feature proxy in the
 * layer's proxy set and testing its geometry against a query geometry. getPickedFeatureProxies is
 * the common base: select changes the selection state of its hits in the layer's selection model,
 * getVisiblePickedFeatureProxies filters them by legend class visibility, and getToolTipText reads
 * an attribute of the last visible hit. The nearest-point methods walk feature geometries down to
 * their vertices and keep the vertex closest by squared distance. All state lives in the wrapped
 * layer, and the strategy holds only its reference.
 */
package de.gallanix.gis.gisterm.map.layer.selection;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.core.geometry.util.GeometryUtilities;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.classification.GisClassificationUtilities;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;
import de.gallanix.lib.basics.performance.IPerformanceTimer;
import de.gallanix.lib.basics.performance.PerformanceTimerFactory;

import gis.gisterm.gcore.WorldBox;
import gis.gisterm.gcore.util.AddOrRemoveMode;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.featurelayer.FeatureLayerSelectionModel;
import gis.gisterm.map.featurelayer.legend.IClassifiedLegend;
import gis.gisterm.map.featurelayer.legend.ILayerLegend;
import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.ProgressUtilities;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.StringUtilities;

public class DefaultFeatureLayerObjectSelectionStrategy implements IGeometryObjectSelectionStrategy {

  /**
   * Layer whose visibility, proxy set, legend, label configuration and selection model the methods
   * read; the constructor rejects null.
   */
  private final FeatureLayer featureLayer;

  public DefaultFeatureLayerObjectSelectionStrategy(FeatureLayer layer) {
    Ensure.ensureArgumentNotNull(layer);
    this.featureLayer = layer;
  }

  @Override
  public boolean select(Geometry polygon, AddOrRemoveMode mode, boolean singleObjectSelection) {
    FeatureLayerSelectionModel selectionModel = featureLayer.getSelectionModel();
    // Snapshot of the selected ids before any change, compared with the ids afterwards to compute
    // the return value.
    Set<IFeatureProxyId> previousSelectedIds = new HashSet<IFeatureProxyId>(Arrays.asList(selectionModel
        .getSelectedFeatureProxyIds()));
    // Brackets the loop in an adjusting phase of the layer's selection model; the finally block
    // ends it even if picking throws.
    selectionModel.setValueIsAdjusting(true);
    IPerformanceTimer timer = PerformanceTimerFactory.createPerformanceTimer(
        "select(Geometry, " + mode + ")");
    try {
      // -1 means no cap, so every feature hit by the geometry is considered.
      IFeatureProxy[] pickedFeatures = getPickedFeatureProxies(
          polygon,
          -1);
      for (int i = 0; i < pickedFeatures.length; i++) {
        // Only features not yet in the target state are touched, so with singleObjectSelection the
        // break falls on the first feature that actually changes, not simply the first hit.
        if (selectionModel.isSelected(pickedFeatures[i]) != mode.isAdd()) {
          selectionModel.select(
              pickedFeatures[i],
              mode.isAdd());
          if (singleObjectSelection) {
            // Stop here if we are picking single objects
            break;
          }
        }
      }
    }
    finally {
      timer.done();
      selectionModel.setValueIsAdjusting(false);
    }
    // True only if the set of selected ids differs from the snapshot; array order plays no part.
    return !previousSelectedIds.equals(new HashSet<IFeatureProxyId>(Arrays.asList(selectionModel
        .getSelectedFeatureProxyIds())));
  }

  @Override
  public final String getToolTipText(IWorldBox worldBox) {
    // With tooltips disabled in the layer's label configuration, null is returned before any
    // picking is done.
    if (!featureLayer.getLabelConfiguration().isToolTipEnabled()) {
      return null;
    }
    IFeatureProxy[] featureProxies = getVisiblePickedFeatureProxies(
        WorldBoxUtilities.asGeometry(worldBox),
        -1);
    if (featureProxies.length == 0) {
      return null;
    }
    // Takes the last visible hit in the proxy set's order.
    IFeatureProxy featureProxy = featureProxies[featureProxies.length - 1];
    FeatureProxySet featureProxySet = featureLayer.getFeatureProxySet();
    String attName = featureProxySet.getToolTipAttributeName(featureProxy);
    // A null name and the placeholder name "kein Attribut" both give no tooltip.
    if (attName == null || "kein Attribut".equals(attName)) {
      return null;
    }
    Object o = featureProxy.getAttributeValue(attName);
    if (o == null) {
      return null;
    }
    // Whitespace-only values trim to empty and give null, so callers only get non-blank text.
    String text = o.toString().trim();
    if (text.length() == 0) {
      return null;
    }
    return text;
  }

  @Override
  public final IFeatureProxy[] getVisiblePickedFeatureProxies(Polygon polygon, int maxResultCount) {
    IFeatureProxy[] pickedFeatureProxies = getPickedFeatureProxies(
        polygon,
        maxResultCount);
    // Returns early when there are no hits, without reading the legend.
    if (pickedFeatureProxies.length == 0) {
      return pickedFeatureProxies;
    }
    ILayerLegend legend = featureLayer.getLayerLegend();
    IClassifiedLegend classifiedLegend = legend.getClassifiedLegend();
    ILegendClass[] allClasses = GisClassificationUtilities.getAllLegendClasses(classifiedLegend);
    String classificationAttributeName = classifiedLegend.getClassificationAttributeName();
    List<IFeatureProxy> visibleFeatureProxies = new ArrayList<IFeatureProxy>();
    for (IFeatureProxy featureProxy : pickedFeatureProxies) {
      // Without a classification attribute name, every feature is classified with a null value, so
      // all of them share the class that null resolves to.
      Object value = StringUtilities.isNullOrEmpty(classificationAttributeName) ? null
          : featureProxy.getAttributeValue(classificationAttributeName);
      int applicableIndex = GisClassificationUtilities.getApplicableClassIndex(
          allClasses,
          value);
      // A feature is kept only when its applicable legend class has showFeatures set.
      if (allClasses[applicableIndex].isShowFeatures()) {
        visibleFeatureProxies.add(featureProxy);
      }
    }
    return visibleFeatureProxies.toArray(new IFeatureProxy[visibleFeatureProxies.size()]);
  }

  @Override
  public final Point getNearestSupportingPoint(Point point, IWorldBox worldBox, ICancelable cancelable)
      throws InterruptedException {
    FeatureProxySet featureProxySet = featureLayer.getFeatureProxySet();
    Point nearestPoint = null;
    // Scans every feature in the proxy set, including features in hidden legend classes, and
    // checks for cancellation before each one.
    for (int i = 0; i < featureProxySet.getFeatureProxyCount(); i++) {
      ProgressUtilities.checkInterrupted(cancelable);
      Point nearestChildPoint = getNearestPoint(
          point,
          worldBox,
          featureProxySet.getFeatureProxy(i).getGeometry(),
          cancelable);
      // Folds this feature's candidate into the running best; a null candidate leaves the best
      // unchanged.
      nearestPoint = getNearerPoint(
          point,
          nearestPoint,
          nearestChildPoint);
    }
    return nearestPoint;
  }

  /**
   * Returns the supporting point of the given geometry that is nearest to {@code point} and lies
   * within {@code worldBox}, or null if there is none.
   */
  public static Point getNearestPoint(
      Point point,
      IWorldBox worldBox,
      Geometry geometry,
      ICancelable cancelable) throws InterruptedException {
    if (geometry == null) {
      return null;
    }
    Envelope bBox = geometry.getEnvelopeInternal();
    // Envelope pruning: a geometry whose bounding box misses the world box returns null without
    // visiting its vertices.
    if (bBox != null && new WorldBox(bBox).intersects(worldBox)) {
      Point nearestPoint = null;
      // Collections recurse per member, so nested collections are handled at any depth.
      if (geometry instanceof GeometryCollection) {
        GeometryCollection collection = (GeometryCollection) geometry;
        for (int index = 0; index < collection.getNumGeometries(); index++) {
          ProgressUtilities.checkInterrupted(cancelable);
          Point nearestChildPoint = getNearestPoint(
              point,
              worldBox,
              collection.getGeometryN(index),
              cancelable);
          nearestPoint = getNearerPoint(
              point,
              nearestPoint,
              nearestChildPoint);
        }
      }
      else if (geometry instanceof Polygon) {
        Polygon polygon = (Polygon) geometry;
        // Polygon candidates are the vertices of the exterior ring and of each interior ring, not
        // points along the edges.
        nearestPoint = getNearestPoint(point, polygon.getExteriorRing());
        for (int i = 0; i < polygon.getNumInteriorRing(); i++) {
          nearestPoint = getNearerPoint(
              point,
              nearestPoint,
              getNearestPoint(point, polygon.getInteriorRingN(i)));
        }
      }
      else if (geometry instanceof LineString) {
        nearestPoint = getNearestPoint(point, (LineString) geometry);
      }
      else {
        // Any geometry that is not a collection, polygon, line string or point throws.
        if (!(geometry instanceof Point)) {
          throw new UnreachableCodeReachedException("Geometry not supported: " + geometry);
        }
        nearestPoint = (Point) geometry;
      }
      // Only the overall nearest vertex is tested against the world box; if it lies outside, null
      // is returned even when another vertex of the same geometry lies inside.
      if (nearestPoint != null && worldBox.contains(nearestPoint.getX(), nearestPoint.getY())) {
        return nearestPoint;
      }
      return null;
    }
    return null;
  }

  /**
   * Returns the vertex of lineString nearest to point, or null for a line string with no points;
   * points along the edges are not considered.
   */
  public static Point getNearestPoint(Point point, LineString lineString) {
    Point nearestPoint = null;
    for (int i = 0; i < lineString.getNumPoints(); i++) {
      Point nextPoint = lineString.getPointN(i);
      nearestPoint = getNearerPoint(
          point,
          nearestPoint,
          nextPoint);
    }
    return nearestPoint;
  }

  /**
   * Returns whichever of {@code q1} and {@code q2} is nearer to {@code p}, ignoring null points.
   */
  public static Point getNearerPoint(Point p, Point q1, Point q2) {
    if (q1 == null) {
      return q2;
    }
    if (q2 == null) {
      return q1;
    }
    // Squared distances keep the order of true distances without a square root. On a tie q2 wins:
    // for p=(0,0), q1=(3,4) and q2=(0,5) both give 25, so q2 is returned.
    if (getSquareDistance(p, q1) < getSquareDistance(p, q2)) {
      return q1;
    }
    return q2;
  }

  private static double getSquareDistance(Point point1, Point point2) {
    return Math.pow(point1.getX() - point2.getX(), 2.0)
        + Math.pow(point1.getY() - point2.getY(), 2.0);
  }

  @Override
  public EditSelectionOrder getEditSelectionOrder(boolean pointSelection) {
    // Point layers always prefer normal selection; other layers prefer edit selection only when
    // pointSelection is true.
    if (featureLayer.getGeometryType().isPoint()) {
      return EditSelectionOrder.SELECTION_BEFORE_EDIT_SELECTION;
    }
    return pointSelection
        ? EditSelectionOrder.EDIT_SELECTION_BEFORE_SELECTION
        : EditSelectionOrder.SELECTION_BEFORE_EDIT_SELECTION;
  }

  @Override
  public final void clearSelection() {
    featureLayer.getSelectionModel().clearSelection();
  }

  @Override
  public final IFeatureProxy[] getPickedFeatureProxies(Geometry geometry, final int maxResultCount) {
    // A hidden layer picks nothing.
    if (!featureLayer.isVisible()) {
      return new IFeatureProxy[0];
    }
    FeatureProxySet featureProxySet = featureLayer.getFeatureProxySet();
    List<IFeatureProxy> features = new ArrayList<IFeatureProxy>();
    for (int index = 0; index < featureProxySet.getFeatureProxyCount(); index++) {
      IFeatureProxy proxy = featureProxySet.getFeatureProxy(index);
      Geometry featureGeometry = proxy.getGeometry();
      // The hit test delegates to GeometryUtilities.crosses, with the feature geometry passed
      // first.
      if (GeometryUtilities.crosses(
          featureGeometry,
          geometry)) {
        features.add(proxy);
      }
      // The cap is checked after each feature, so a positive maxResultCount N stops at exactly N
      // hits.
      if (maxResultCount != -1 && features.size() == maxResultCount) {
        break;
      }
    }
    return features.toArray(new IFeatureProxy[features.size()]);
  }

}
