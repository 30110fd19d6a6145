/*
 * Finds the layers under the user's theme selection in a map and sets that selection. Every finder
 * starts from the selected themes of an IThemeSelectionModel. getLayerList flattens each selected
 * theme into its layers, keeps the ones a predicate accepts, and pairs each with a ThemeLayerId.
 * The public finders then turn that list into typed arrays. The single-selection helpers give an
 * answer only when exactly one theme is selected. selectLayer maps a layer back to its theme and
 * selects that theme.
 */
package gis.gisterm.map.model;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.layer.feature.FeatureLayerSelection;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.selection.IThemeSelectionModel;
import de.gallanix.gis.gisterm.map.theme.GroupTheme;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeVisitor;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;
import de.gallanix.lib.tools.object.ObjectPair;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.GenericLegendLayer;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

import org.apache.commons.collections.Predicate;

public class MapModelSelectionUtilities {

  /**
   * Results follow selection order, then each theme's getAllLayers order. A layer returned by two
   * selected themes appears twice, once with each theme id. An empty selection gives an empty
   * list.
   */
  private static List<ObjectPair<GenericLayer, ThemeLayerId>> getLayerList(
      IThemeSelectionModel selectionModel, Predicate predicate) {
    List<ObjectPair<GenericLayer, ThemeLayerId>> evaluatedLayers = new ArrayList<ObjectPair<GenericLayer, ThemeLayerId>>();
    ITheme[] selectedThemes = selectionModel.getSelectedThemes();
    for (int themeIndex = 0; themeIndex < selectedThemes.length; themeIndex++) {
      ITheme theme = selectedThemes[themeIndex];
      GenericLayer[] themeLayers = theme.getAllLayers();
      for (int layerIndex = 0; layerIndex < themeLayers.length; layerIndex++) {
        GenericLayer genericLayer = themeLayers[layerIndex];
        if (predicate.evaluate(genericLayer)) {
          // The theme id records which selected theme the layer was reached through.
          // findAllSelectedFeatureLayers keeps this pairing; the other finders drop it.
          evaluatedLayers.add(new ObjectPair<GenericLayer, ThemeLayerId>(genericLayer,
              new ThemeLayerId(theme.getId(), genericLayer.getId())));
        }
      }
    }
    return evaluatedLayers;
  }

  /**
   * The predicate gets each GenericLayer. The array has one slot per accepted layer and is empty
   * when none are accepted.
   */
  public static GenericLayer[] findAllSelectedLayers(IMapModel mapModel, Predicate predicate) {
    List<ObjectPair<GenericLayer, ThemeLayerId>> layers = MapModelSelectionUtilities.getLayerList(
        mapModel.getSelectionModel(), predicate);
    GenericLayer[] genericLayers = new GenericLayer[layers.size()];
    for (int i = 0; i < layers.size(); i++) {
      ObjectPair<GenericLayer, ThemeLayerId> tupel = layers.get(i);
      genericLayers[i] = tupel.getFirstObject();
    }
    return genericLayers;
  }

  public static GenericLegendLayer[] findAllSelectedLegendLayers(IMapModel mapModel,
      final Predicate predicate) {
    List<ObjectPair<GenericLayer, ThemeLayerId>> layers = MapModelSelectionUtilities.getLayerList(
        mapModel.getSelectionModel(), new Predicate() {
          @Override
          public boolean evaluate(Object object) {
            // Because && short-circuits, the caller's predicate is never called on layers of other
            // types.
            return ((object instanceof GenericLegendLayer) && predicate.evaluate(object));
          }
        });
    GenericLegendLayer[] genericLayers = new GenericLegendLayer[layers.size()];
    for (int i = 0; i < layers.size(); i++) {
      ObjectPair<GenericLayer, ThemeLayerId> tupel = layers.get(i);
      genericLayers[i] = (GenericLegendLayer) tupel.getFirstObject();
    }
    return genericLayers;
  }

  /**
   * Unlike the other finders, this takes the selection model directly. It wraps each feature layer
   * with its theme-layer id in a FeatureLayerSelection.
   */
  public static IFeatureLayerAndThemeLayerId[] findAllSelectedFeatureLayers(
      IThemeSelectionModel selectionModel) {
    List<ObjectPair<GenericLayer, ThemeLayerId>> layers = MapModelSelectionUtilities.getLayerList(
        selectionModel, new Predicate() {
          @Override
          public boolean evaluate(Object object) {
            return object instanceof IFeatureLayer;
          }
        });
    IFeatureLayerAndThemeLayerId[] featureLayerSelections = new IFeatureLayerAndThemeLayerId[layers
        .size()];
    for (int i = 0; i < layers.size(); i++) {
      ObjectPair<GenericLayer, ThemeLayerId> tupel = layers.get(i);
      IFeatureLayer featureLayer = (IFeatureLayer) tupel.getFirstObject();
      featureLayerSelections[i] = new FeatureLayerSelection(tupel.getSecondObject(), featureLayer);
    }
    return featureLayerSelections;
  }

  public static GenericLayer getSingleSelectedLayer(IMapModel mapModel) {
    return getSingleSelectedLayer(mapModel.getSelectionModel());
  }

  /**
   * Returns null when zero or several themes are selected, or when the single selected theme is a
   * group theme.
   */
  public static GenericLayer getSingleSelectedLayer(IThemeSelectionModel selectionModel) {
    ITheme theme = getSingleSelectedTheme(selectionModel);
    if (theme == null) {
      return null;
    }
    // A one-element array lets the anonymous visitor hand back a result, because captured locals
    // cannot be reassigned.
    final GenericLayer[] genericLayer = new GenericLayer[1];
    theme.accept(new IThemeVisitor() {
      @Override
      public void visitGroupTheme(GroupTheme visited) {
        // A selected group theme yields no single layer, even if it contains exactly one.
        genericLayer[0] = null;
      }

      @Override
      public void visitLayerTheme(LayerTheme visited) {
        genericLayer[0] = visited.getLayer();
      }
    });
    return genericLayer[0];
  }

  public static ITheme getSingleSelectedTheme(IThemeSelectionModel selectionModel) {
    ITheme[] themes = selectionModel.getSelectedThemes();
    // An empty selection and a multiple selection both give null, so callers cannot tell them
    // apart from this result.
    if (themes.length != 1) {
      return null;
    }
    return themes[0];
  }

  public static void selectLayer(IMapModel mapModel, GenericLayer layer) {
    ITheme theme = MapModelUtilities.getThemeFor(mapModel.getThemeModel(), layer);
    // The lookup is checked before the selection is touched, so an unknown layer leaves the
    // current selection unchanged.
    Ensure.ensureNotNull("Layer must be contained in map model", theme); //$NON-NLS-1$
    mapModel.getSelectionModel().setSelectedTheme(theme);
  }
}
