/*
 * Selects, filters and probes the features of one feature layer by geometry. A geometry or world
 * box is turned into picked features by the subclass's getPickedFeatureProxies. select switches
 * their state in the layer's selection model. getVisiblePickedFeatureProxies drops features whose
 * legend class hides them, and getToolTipText reads one attribute of the last visible one. The
 * static nearest-point helpers walk geometry vertices to snap a point to the closest vertex inside
 * a search box, and getNearestSupportingPoint applies them to every feature of the layer.
 */
package de.gallanix.gis.gisterm.map.layer.selection;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;
import de.gallanix.gis.gisterm.map.layer.feature.classification.GisClassificationUtilities;
import de.gallanix.lib.basics.StringUtilities;
import de.gallanix.lib.performance.IPerformanceTimer;
import de.gallanix.lib.performance.PerformanceTimerFactory;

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

public abstract class AbstractFeatureLayerObjectSelectionStrategy implements IGeometryObjectSelectionStrategy {

  /**
   * The layer whose selection model, proxy set, legend and label configuration the instance
   * methods read; the constructor rejects null.
   */
  private final FeatureLayer featureLayer;

  public AbstractFeatureLayerObjectSelectionStrategy(FeatureLayer layer) {
    Ensure.ensureArgumentNotNull(layer);
    featureLayer = layer;
  }

  protected final FeatureLayer getFeatureLayer() {
    return featureLayer;
  }

  @Override
  public boolean select(Geometry geometry, AddOrRemoveMode mode, boolean singleObjectSelection) {
    FeatureLayerSelectionModel selectionModel = getFeatureLayer().getSelectionModel();

    // Snapshot taken before any change and compared as a set with the state afterwards, so the
    // result reports a real change regardless of id order.
    IFeatureProxyId[] selectedFeaturesBeforeCall = selectionModel.getSelectedFeatureProxyIds();
    Set<IFeatureProxyId> selectedFeatureIdsBeforeFunctionCall = new HashSet(Arrays.asList(selectedFeaturesBeforeCall));
    // The model is marked as adjusting for the whole batch of select calls; the finally block
    // resets it even when picking throws.
    selectionModel.setValueIsAdjusting(true);
    IPerformanceTimer timer = PerformanceTimerFactory.createPerformanceTimer("select(Geometry, " + mode + ")");
    try {
      IFeatureProxy[] pickedFeatures = getPickedFeatureProxies(geometry, -1);
      for (int i = 0; i < pickedFeatures.length; i++) {
        // Only features whose state differs from the requested one are changed, and single-object
        // mode stops after the first such change. Example: in add mode with picks A (selected), B
        // (unselected) and C, A is skipped, B is selected and C is never reached.
        if (selectionModel.isSelected(pickedFeatures[i]) != mode.isAdd()) {
          selectionModel.select(pickedFeatures[i], mode.isAdd());
          if (singleObjectSelection) {
            break;
          }
        }
      }
    }
    finally {
      timer.done();
      selectionModel.setValueIsAdjusting(false);
    }

    IFeatureProxyId[] selectedFeaturesAfterCall = selectionModel.getSelectedFeatureProxyIds();
    Set<IFeatureProxyId> selectedFeatureIdsAfterFunctionCall = new HashSet(Arrays.asList(selectedFeaturesAfterCall));

    // Adding a feature that is already selected leaves both sets equal, so this returns false.
    return (!selectedFeatureIdsBeforeFunctionCall.equals(selectedFeatureIdsAfterFunctionCall));
  }

  @Override
  public final String getToolTipText(IWorldBox worldBox) {
    // Null means no tooltip; it is returned when tooltips are off, nothing visible is picked, no
    // attribute is configured, or the value is null or blank.
    if (!featureLayer.getLabelConfiguration().isToolTipEnabled()) {
      return null;
    }
    IFeatureProxy[] featureProxies = getVisiblePickedFeatureProxies(WorldBoxUtilities.asGeometry(worldBox));
    if (featureProxies.length == 0) {
      return null;
    }

    // TODO do not always take the last element?
    IFeatureProxy featureProxy = featureProxies[featureProxies.length - 1];

    FeatureProxySet featureProxySet = featureLayer.getFeatureProxySet();

    String attName = featureProxySet.getToolTipAttributeName(featureProxy);
    // A configured name equal to the "kein Attribut" marker is handled like no attribute at all.
    if (attName == null || "kein Attribut".equals(attName)) {
      return null;
    }
    Object att = featureProxy.getAttributeValue(attName);
    if (att == null) {
      return null;
    }
    // The value is trimmed, so an attribute holding only spaces also gives null.
    String toolTipText = att.toString().trim();
    if (toolTipText.length() != 0) {
      return toolTipText;
    }
    return null;
  }

  /**
   * Picks features inside the polygon and keeps those whose applicable legend class shows
   * features; an empty pick is returned as is, without reading the legend.
   */
  public final IFeatureProxy[] getVisiblePickedFeatureProxies(Polygon worldBox) {
    IFeatureProxy[] pickedFeatures = getPickedFeatureProxies(worldBox, -1);
    if (pickedFeatures.length == 0) {
      return pickedFeatures;
    }
    ILayerLegend legend = featureLayer.getLayerLegend();
    IClassifiedLegend classifiedLegend = legend.getClassifiedLegend();
    ILegendClass[] classes = GisClassificationUtilities.getAllLegendClasses(classifiedLegend);
    String classificationAttribute = classifiedLegend.getClassificationAttributeName();
    List<IFeatureProxy> featuresInSelection = new ArrayList<>();
    for (IFeatureProxy pickedFeature : pickedFeatures) {
      Object attributeValue = null;
      // Without a classification attribute the value stays null, and getApplicableClassIndex picks
      // the class for null.
      if (!StringUtilities.isNullOrEmpty(classificationAttribute)) {
        attributeValue = pickedFeature.getAttributeValue(classificationAttribute);
      }
      // The returned index is used directly on classes, so it must lie within that array.
      int applicableIndex = GisClassificationUtilities.getApplicableClassIndex(classes, attributeValue);
      if (!classes[applicableIndex].isShowFeatures()) {
        continue;
      }
      featuresInSelection.add(pickedFeature);
    }
    return featuresInSelection.toArray(new IFeatureProxy[featuresInSelection.size()]);
  }

  @Override
  public final Point getNearestSupportingPoint(Point point, IWorldBox searchArea, ICancelable cancelable) throws InterruptedException {
    FeatureProxySet featureProxySet = getFeatureLayer().getFeatureProxySet();
    Point nearestPoint = null;
    for (int i = 0; i < featureProxySet.getFeatureProxyCount(); i++) {
      ProgressUtilities.checkInterrupted(cancelable);
      IFeatureProxy proxy = featureProxySet.getFeatureProxy(i);
      Geometry polygon = proxy.getGeometry();
      Point nearestPointForProxy = getNearestPoint(point, searchArea, polygon, cancelable);
      nearestPoint = getNearerPoint(point, nearestPoint, nearestPointForProxy);
    }
    return nearestPoint;
  }

  /**
   * Returns the vertex of shape nearest to point if it lies inside envelope, else null; a shape
   * whose bounding box misses the envelope is rejected before any vertex is read.
   */
  public static Point getNearestPoint(Point point, IWorldBox envelope, Geometry shape, ICancelable cancelable) throws InterruptedException {
    if (shape == null) {
      return null;
    }

    Envelope shapeBounds = shape.getEnvelopeInternal();
    if (shapeBounds == null) {
      return null;
    }

    WorldBox bbox = new WorldBox(shapeBounds);
    if (!bbox.intersects(envelope)) {
      return null;
    }
    Point nearestPoint = null;
    // Collections recurse part by part, and each part's result has already passed the envelope
    // check.
    if (shape instanceof GeometryCollection) {
      GeometryCollection collection = (GeometryCollection) shape;
      for (int k = 0; k < collection.getNumGeometries(); k++) {
        ProgressUtilities.checkInterrupted(cancelable);
        Geometry part = collection.getGeometryN(k);
        Point partNearestPoint = getNearestPoint(point, envelope, part, cancelable);
        nearestPoint = getNearerPoint(point, nearestPoint, partNearestPoint);
      }
    }
    else if (shape instanceof Polygon) {
      Polygon polygon = (Polygon) shape;
      // Only ring vertices are candidates, not points along the segments between them; interior
      // rings compete with the exterior ring.
      nearestPoint = getNearestPoint(point, polygon.getExteriorRing());
      for (int k = 0; k < polygon.getNumInteriorRing(); k++) {
        nearestPoint = getNearerPoint(point, nearestPoint, getNearestPoint(point, polygon.getInteriorRingN(k)));
      }
    }
    else if (shape instanceof LineString) {
      LineString lineString = (LineString) shape;
      nearestPoint = getNearestPoint(point, lineString);
    }
    else if (shape instanceof Point) {
      nearestPoint = (Point) shape;
    }
    else {
      // Geometry types other than collections, polygons, line strings and points end here with an
      // exception.
      throw new UnreachableCodeReachedException("Geometry not supported: " + shape);
    }
    // The candidate chosen by distance is returned only if it lies inside envelope; otherwise the
    // result is null.
    if (nearestPoint != null && envelope.contains(nearestPoint.getX(), nearestPoint.getY())) {
      return nearestPoint;
    }
    return null;
  }

  /**
   * Linear scan over every vertex; a line string without points yields null.
   */
  public static Point getNearestPoint(Point point, LineString shape) {
    Point nearestPoint = null;
    for (int k = 0; k < shape.getNumPoints(); k++) {
      Point partPoint = shape.getPointN(k);
      nearestPoint = getNearerPoint(point, nearestPoint, partPoint);
    }
    return nearestPoint;
  }

  /**
   * A null candidate loses to the other one, and on equal distance po2 wins. Example: for point
   * (0,0), po1 (3,4) and po2 (5,0) are both at squared distance 25, so po2 is returned.
   */
  public static Point getNearerPoint(Point point, Point po1, Point po2) {
    if (po1 == null) {
      return po2;
    }
    if (po2 == null) {
      return po1;
    }
    if (getSquareDistance(point, po1) < getSquareDistance(point, po2)) {
      return po1;
    }
    return po2;
  }

  /**
   * Squared distance orders candidates the same way as true distance but needs no square root.
   */
  private static double getSquareDistance(Point point1, Point point2) {
    return Math.pow(point1.getX() - point2.getX(), 2) + Math.pow(point1.getY() - point2.getY(), 2);
  }

  @Override
  public EditSelectionOrder getEditSelectionOrder(boolean pointSelection) {
    // Point layers always take selection before edit selection; other layers put edit selection
    // first only for point selections.
    if (featureLayer.getGeometryTypeEnum().isPoint()) {
      return EditSelectionOrder.SELECTION_BEFORE_EDIT_SELECTION;
    }
    return pointSelection ? EditSelectionOrder.EDIT_SELECTION_BEFORE_SELECTION : EditSelectionOrder.SELECTION_BEFORE_EDIT_SELECTION;
  }

  @Override
  public final void clearSelection() {
    featureLayer.getSelectionModel().clearSelection();
  }
}
