/*
 * Holds the settings for selecting features in a target layer by their spatial relation to a
 * source layer: the candidate layers, the two chosen layers and an optional non-negative distance.
 * The constructor gathers every intersectable layer from the theme model and requires the selected
 * layer to be among them. Setters return early on an unchanged value and otherwise notify the
 * registered change listeners.
 */
package de.gallanix.gisterm.pro.map.intersection;

import de.gallanix.gis.gisterm.map.theme.IThemeModel;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.model.MapModelUtilities;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.model.listener.ChangeListenerNotifyClosure;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.model.listener.ListenerList;
import net.gallanix.commons.core.util.Ensure;

public class IntersectionDialogModel {

  private final GenericLayer[] intersectableLayers;
  private GenericLayer targetLayer;
  private GenericLayer sourceLayer;
  private boolean isUsesDistance = false;
  private double distance = 10000;
  private final ListenerList<IChangeListener> listeners = new ListenerList<IChangeListener>();

  public IntersectionDialogModel(IThemeModel layerModel, GenericLayer selectedLayer) {
    Ensure.ensureArgumentNotNull(layerModel);
    Ensure.ensureArgumentNotNull(selectedLayer);
    Ensure.ensureArgumentTrue("The selected Layer is not intersectable",
        isIntersectableLayer(selectedLayer));

    final GenericLayer[] layers = MapModelUtilities.getAllLayers(layerModel);
    final List<GenericLayer> intersectableLayerList = new ArrayList<GenericLayer>();
    // Walking backwards stores the candidates in the reverse of the order that getAllLayers
    // returns.
    for (int i = layers.length - 1; i >= 0; i--) {
      GenericLayer layer = layers[i];
      if (isIntersectableLayer(layer)) {
        intersectableLayerList.add(layer);
      }
    }
    // A layer that is intersectable but absent from the theme model is rejected here, after the
    // intersectable check above.
    Ensure.ensureArgumentTrue(
        "The selected layer is not contained in the layermodel",
        intersectableLayerList.contains(selectedLayer));
    intersectableLayers = intersectableLayerList
        .toArray(new GenericLayer[intersectableLayerList.size()]);
    targetLayer = selectedLayer;
    // The source defaults to the first candidate, or to the second if the first is the target;
    // with candidates [A, B] and target A, the source is B. With a single candidate the source
    // stays equal to the target.
    sourceLayer = intersectableLayers[0];
    if (sourceLayer == targetLayer && intersectableLayers.length > 1) {
      sourceLayer = intersectableLayers[1];
    }
  }

  @SuppressWarnings("deprecation")
  private static boolean isIntersectableLayer(GenericLayer layer) {
    return layer.getIntersectionStrategy().isIntersectable();
  }

  public GenericLayer[] getIntersectableLayers() {
    return intersectableLayers;
  }

  public GenericLayer getTargetLayer() {
    return targetLayer;
  }

  public GenericLayer getSourceLayer() {
    return sourceLayer;
  }

  public boolean isUsesDistance() {
    return isUsesDistance;
  }

  public void setUsesDistance(boolean isUsesDistance) {
    if (this.isUsesDistance == isUsesDistance) {
      return;
    }
    this.isUsesDistance = isUsesDistance;
    fireChangeEvent();
  }

  public double getDistance() {
    return distance;
  }

  public void setDistance(double distance) {
    Ensure.ensureArgumentTrue("Negative values are not allowed for distance, was " + distance,
        distance >= 0);
    // The comparison is exact, so only a bit-identical value skips the event.
    if (this.distance == distance) {
      return;
    }
    this.distance = distance;
    fireChangeEvent();
  }

  /**
   * Registration is synchronized, but fireChangeEvent is not; listeners run on whichever thread
   * called the setter.
   */
  public synchronized void addChangeListener(IChangeListener listener) {
    listeners.add(listener);
  }

  public synchronized void removeChangeListener(IChangeListener listener) {
    listeners.remove(listener);
  }

  private void fireChangeEvent() {
    listeners.forAllDo(new ChangeListenerNotifyClosure());
  }

  public void setSourceLayer(GenericLayer sourceLayer) {
    Ensure.ensureArgumentNotNull(sourceLayer);
    if (this.sourceLayer == sourceLayer) {
      return;
    }
    this.sourceLayer = sourceLayer;
    fireChangeEvent();
  }

  public void setTargetLayer(GenericLayer targetLayer) {
    Ensure.ensureArgumentNotNull(targetLayer);
    if (this.targetLayer == targetLayer) {
      return;
    }
    this.targetLayer = targetLayer;
    fireChangeEvent();
  }

  @SuppressWarnings("deprecation")
  public boolean isSelectedOnly() {
    return !getSourceLayer().getIntersectionStrategy().isSelectionEmpty();
  }

}
