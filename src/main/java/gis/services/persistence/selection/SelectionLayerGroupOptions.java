/*
 * Collects the layer ids of a selection group. applyTo makes every feature layer of the matching
 * themes share one pair of feature selection models, so the group's layers keep their selections
 * in the same models. When the map model is a GIS view, the matched themes are also linked through
 * LayerVisibilityFocusGroup.
 */
package gis.services.persistence.selection;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.layer.selection.FeatureSelectionModel;
import de.gallanix.gis.gisterm.map.layer.selection.IFeatureSelectionModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.IGisView;
import gis.gisterm.map.model.MapModelUtilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectionLayerGroupOptions {

  /**
   * Kept in insertion order with duplicates, so an id added twice contributes its themes twice.
   */
  private final List layerIds = new ArrayList();

  public SelectionLayerGroupOptions() {
  // Nothing to do
  }

  public void addLayer(String layerId) {
    layerIds.add(layerId);
  }

  private String[] getLayerIds() {
    final String[] result = new String[layerIds.size()];
    return (String[]) layerIds.toArray(result);
  }

  public void applyTo(IMapModel mapModel) {
    // New models are made on every call, so each call forms a separate group; layers from an
    // earlier call keep the models they were given then.
    final IFeatureSelectionModel selectionModel = new FeatureSelectionModel();
    final IFeatureSelectionModel secondSelectionModel = new FeatureSelectionModel();
    String[] layerIdArray = getLayerIds();
    List themeList = new ArrayList();
    for (int i = 0; i < layerIdArray.length; i++) {
      ITheme[] themes = MapModelUtilities.getThemesById(mapModel.getThemeModel(), layerIdArray[i]);
      GenericLayer[] allLayers = MapModelUtilities.getAllLayers(themes);
      for (int layerIndex = 0; layerIndex < allLayers.length; layerIndex++) {
        GenericLayer layer = allLayers[layerIndex];
        // Other layer types keep their own selection models.
        if ((layer instanceof FeatureLayer)) {
          ((FeatureLayer) layer).getSelectionModel().setSelectionModel(selectionModel);
          ((FeatureLayer) layer).getSelectionModel().setSecondSelectionModel(secondSelectionModel);
        }
      }
      themeList.addAll(Arrays.asList(themes));
    }
    // Themes reach the focus group in the order their ids were added, which decides which visible
    // theme is picked after a scale change.
    if ((mapModel instanceof IGisView)) {
      ITheme[] connectedThemes = (ITheme[]) themeList.toArray(new ITheme[themeList.size()]);
      LayerVisibilityFocusGroup.connectVisibilityFocus(mapModel, connectedThemes);
    }
  }

}
