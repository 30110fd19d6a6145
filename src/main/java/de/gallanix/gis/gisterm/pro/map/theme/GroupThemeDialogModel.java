/*
 * Backs the group theme properties dialog with an editable copy of a theme's layers, name and
 * legend-print flag, so edits do not touch the theme until a caller reads the values back.
 * Setters, removeLayer and the move methods change the copy and then notify every registered
 * change listener. The layer list can hold layers that are not legend layers. getLegendLayers
 * hides those layers, and the move methods jump over them. So legend layers change order among
 * themselves while the other layers keep their positions.
 */
package de.gallanix.gis.gisterm.pro.map.theme;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.GroupTheme;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.GenericLegendLayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.gallanix.commons.core.model.listener.ChangeListenerNotifyClosure;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.model.listener.ListenerList;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.IClosure;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;

public class GroupThemeDialogModel {
  private final List<GenericLayer> layers;
  private String name;
  private final ListenerList<IChangeListener> listeners = new ListenerList<IChangeListener>();
  private final IMapModel mapModel;
  private boolean isLegendPrintEnabled = true;

  public GroupThemeDialogModel(GroupTheme theme, IMapModel mapModel) {
    Ensure.ensureArgumentNotNull(mapModel);
    this.mapModel = mapModel;
    // Arrays.asList returns a fixed-size view of the theme's array, so it is copied into an
    // ArrayList; otherwise removeLayer would fail.
    this.layers = new ArrayList<GenericLayer>(Arrays.asList(theme.getAllLayers()));
    this.name = theme.getName();
    this.isLegendPrintEnabled = theme.isLegendPrintEnabled();
  }

  public GenericLayer[] getLayers() {
    return this.layers.toArray(new GenericLayer[this.layers.size()]);
  }
  
  /**
   * Filters a copy of the list, so the model's own list keeps its non-legend layers and the order
   * is preserved.
   */
  public GenericLegendLayer[] getLegendLayers() {
    List<GenericLayer> legendLayers = new ArrayList<GenericLayer>(layers);
    CollectionUtils.filter(legendLayers, new Predicate() {
      public boolean evaluate(Object input) {
        return input instanceof GenericLegendLayer;
      }
    });
    return legendLayers.toArray(new GenericLegendLayer[legendLayers.size()]);
  }  

  public String getName() {
    return this.name;
  }

  public void setName(String name) {
    Ensure.ensureArgumentNotNull(name);
    // An unchanged name returns early without an event, so the panel's text-field listener pushing
    // the same text again causes no further notifications.
    if (this.name.equals(name)) {
      return;
    }
    this.name = name;
    fireChangeEvent();
  }
  
  public void setLegendPrintEnabled(boolean isLegendPrintEnabled) {
    Ensure.ensureArgumentNotNull(this.name);
    if (this.isLegendPrintEnabled == isLegendPrintEnabled) {
      return;
    }
    this.isLegendPrintEnabled = isLegendPrintEnabled;
    fireChangeEvent();
  }
  
  /**
   * Fires a change event even when the layer was not in the list.
   */
  public void removeLayer(GenericLegendLayer layer) {
    this.layers.remove(layer);
    fireChangeEvent();
  }

  private void fireChangeEvent() {
    listeners.forAllDo((IClosure) new ChangeListenerNotifyClosure());
  }

  public synchronized void addChangeListener(IChangeListener listener) {
    listeners.add(listener);
  }

  public synchronized void removeChangeListener(IChangeListener listener) {
    listeners.remove(listener);
  }

  /**
   * Searches backwards from the layer for the nearest legend layer and swaps the two. Example: [A
   * legend, X other, B legend], moving B gives fromIndex 2; index 1 holds X, so toIndex becomes 0,
   * and the result is [B, X, A].
   */
  public void moveLayerUp(GenericLegendLayer layer) {
    final int fromIndex = layers.indexOf(layer);
    int toIndex = fromIndex - 1;
    while (!(layers.get(toIndex) instanceof GenericLegendLayer)) {
      toIndex--;
    }
    swapLayers(fromIndex, toIndex);
  }

  /**
   * Mirrors moveLayerUp, searching forwards for the next legend layer to swap with.
   */
  public void moveLayerDown(GenericLegendLayer layer) {
    final int fromIndex = layers.indexOf(layer);
    int toIndex = fromIndex + 1;
    while (!(layers.get(toIndex) instanceof GenericLegendLayer)) {
      toIndex++;
    }
    swapLayers(fromIndex, toIndex);
  }

  /**
   * Both moves go through here, so each move fires exactly one change event after the swap is
   * complete.
   */
  private void swapLayers(int index1, int index2) {
    final GenericLayer o1 = layers.get(index1);
    final GenericLayer o2 = layers.get(index2);
    layers.set(index2, o1);
    layers.set(index1, o2);
    fireChangeEvent();
  }

  public IMapModel getMapModel() {
    return mapModel;
  }

  public boolean isLegendPrintEnabled() {
    return isLegendPrintEnabled;
  }
}
