/*
 * Offers every snappable feature layer of a theme model as a snap layer and keeps that list
 * current. The list is built in the constructor. It is rebuilt when a theme whose single active
 * layer is a feature layer is added or removed, and listeners then get an event carrying the new
 * list and the current layer. Explicit selections through setSnapLayer fire an event without a
 * list. Dispose hides supporting points on the current layer and unregisters from the theme model.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.snapping;

import de.gallanix.gis.gisterm.gfx.core.ISnapItem;
import de.gallanix.gis.gisterm.map.layer.ILayerBlock;
import de.gallanix.gis.gisterm.map.layer.feature.util.FeatureLayerUtilities;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.map.theme.IThemeModelListener;
import de.gallanix.gis.gisterm.map.theme.ThemeModelEvent;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.model.MapModelUtilities;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.Ensure;

public class MapModelSnapLayerSelection extends AbstractSnapLayerSelection {

  /**
   * Replaced on each rebuild; getSnapLayerList returns this array itself.
   */
  private ISnapItem[] layerList;
  private final IThemeModel themeModel;

  private final IThemeModelListener layerModelListener;

  public MapModelSnapLayerSelection(IThemeModel themeModel) {
    Ensure.ensureArgumentNotNull(themeModel);
    this.themeModel = themeModel;

    // Runs before the listener is registered, so the first list and default selection are in place
    // when the constructor returns.
    initSnapLayerList();
    layerModelListener = new IThemeModelListener() {

      // Theme changes whose single active layer is not a feature layer leave the list and the
      // selection untouched.
      public void handleChange(ITheme theme) {
        GenericLayer layer = theme.getSingleActiveLayer();
        if (!(layer instanceof FeatureLayer)) {
          return;
        }
        initSnapLayerList();
        // The event carries both the list and the current layer, so layerListChanged() is true for
        // listeners.
        SnappingLayerEvent snappingLayerEvent = new SnappingLayerEvent(getSnapLayerList(), getSnapLayer());
        fireSnappingLayerChangedEvent(snappingLayerEvent);
      }

      @Override
      public void themeAdded(ThemeModelEvent event) {
        handleChange(event.getTheme());
      }

      @Override
      public void themeRemoved(ThemeModelEvent event) {
        handleChange(event.getTheme());
      }

      @Override
      public void themeMoved(ThemeModelEvent event, int oldIndex, int newIndex) {
        // nothing to do
      }
    };
    themeModel.addThemeModelListener(layerModelListener);
  }

  /**
   * Example: with A and B offered and B selected, removing A keeps B, removing B selects A, and
   * removing both clears the selection. The old selection is read before layerList is replaced.
   */
  private void initSnapLayerList() {
    ISnapItem oldSnapLayer = getSnapLayer();
    layerList = collectSnappingLayers();
    // Keeps the current selection while it is still offered; otherwise the first layer is
    // selected. An empty list clears the selection.
    if (layerList.length == 0) {
      setSnappingLayerInstance(null);
    } else if (oldSnapLayer == null || !ArrayUtilities.contains(layerList, oldSnapLayer)) {
      setSnappingLayerInstance(layerList[0]);
    }
  }

  @Override
  public void setSnapLayer(ISnapItem snapItem, boolean supportingPoints) {
    // Identity check: reselecting the same instance fires no event.
    if (getSnapLayer() == snapItem) {
      return;
    }
    setSnappingLayerInstance(snapItem, supportingPoints);
    // The one-argument event has no list, so layerListChanged() is false. It is fired only after
    // the switch, and an item not in the list throws before reaching this line.
    fireSnappingLayerChangedEvent(new SnappingLayerEvent(snapItem));
  }

  @Override
  public void setSnapLayer(ISnapItem snapItem) {
    if (getSnapLayer() == snapItem) {
      return;
    }
    setSnappingLayerInstance(snapItem);
    fireSnappingLayerChangedEvent(new SnappingLayerEvent(snapItem));
  }

  @Override
  public ISnapItem[] getSnapLayerList() {
    return layerList;
  }

  /**
   * Walks every layer of the theme model and wraps each feature layer accepted by
   * FeatureLayerUtilities.isSnappable, keeping walk order; the first entry becomes the default
   * selection.
   */
  private ISnapItem[] collectSnappingLayers() {
    final List<FeatureLayerSnapItem> foundSnappingLayers = new ArrayList<FeatureLayerSnapItem>();

    MapModelUtilities.forEachLayer(themeModel, new ILayerBlock() {

      @Override
      public void perform(GenericLayer layer) {
        if (layer instanceof FeatureLayer) {
          if (FeatureLayerUtilities.isSnappable(layer)) {
            foundSnappingLayers.add(new FeatureLayerSnapItem((FeatureLayer) layer));
          }
        }
      }
    });
    return foundSnappingLayers.toArray(new ISnapItem[foundSnappingLayers.size()]);
  }

  @Override
  public void dispose() {
    // Hides supporting points on the current layer before detaching from the theme model.
    setSupportingPointsVisible(false);
    themeModel.removeThemeModelListener(layerModelListener);
  }
}
