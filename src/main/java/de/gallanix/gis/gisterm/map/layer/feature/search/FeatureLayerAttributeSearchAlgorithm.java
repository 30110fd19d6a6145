/*
 * Searches feature layers for features whose attribute values match a search term. It selects each
 * match in its layer and collects it as a feature info object. The public entry runs one search
 * per layer and merges the results, and the middle step expands a null attribute name to every
 * column of the layer's table. The last step scans all features under the proxy set's lock while
 * reporting progress and batching selection changes.
 */
package de.gallanix.gis.gisterm.map.layer.feature.search;

import de.gallanix.gis.core.srs.ISrsProvider;
import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.map.layer.feature.FeatureLayerFeatureInfoObject;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

import gis.gisterm.dialog.FeatureLayerAttributeSearchResult;
import gis.gisterm.dialog.MessageView;
import gis.gisterm.map.FeatureProxySet;
import gis.services.ServiceUtilities;

import net.gallanix.commons.core.progress.IProgressMonitor;

public class FeatureLayerAttributeSearchAlgorithm {

  /**
   * Layers are searched in array order, each with the same term, attribute and mode; an empty
   * array gives an empty result.
   */
  public static FeatureLayerAttributeSearchResult performSearch(
      ISrsProvider srsProvider,
      IFeatureLayerAndThemeLayerId[] featureLayerAndThemeLayers,
      String searchTerm,
      String attribute,
      int operationMode,
      IProgressMonitor progressMonitor,
      IMapDisplayContext mapDisplayContext) {
    FeatureLayerAttributeSearchResult result = new FeatureLayerAttributeSearchResult();
    for (int i = 0; i < featureLayerAndThemeLayers.length; i++) {
      IFeatureLayerAndThemeLayerId featureLayerAndThemeLayer = featureLayerAndThemeLayers[i];
      FeatureLayerAttributeSearchResult resultPerLayer = performSearch(
          srsProvider,
          featureLayerAndThemeLayer,
          searchTerm,
          attribute, operationMode,
          progressMonitor,
          mapDisplayContext);
      result.addResult(resultPerLayer);
    }
    return result;
  }

  private static FeatureLayerAttributeSearchResult  performSearch(
      ISrsProvider srsProvider,
      IFeatureLayerAndThemeLayerId featureLayerAndThemeLayerId,
      String searchTerm,
      String attribute,
      int searchMode,
      IProgressMonitor progressMonitor,
      IMapDisplayContext mapDisplayContext) {
    String[] attributes;
    // A null attribute means every column is searched; the names come from the proxy set in column
    // order.
    if (attribute == null) {
      FeatureProxySet proxySet = featureLayerAndThemeLayerId.getFeatureLayer().getFeatureProxySet();
      attributes = new String[proxySet.getTableModel().getColumnCount()];
      for (int i = 0; i < attributes.length; i++) {
        attributes[i] = proxySet.getColumnName(i);
      }
    }
    else {
      attributes = new String[]{attribute};
    }
    return performSearch(
        srsProvider,
        featureLayerAndThemeLayerId,
        searchTerm,
        attributes, searchMode,
        progressMonitor,
        mapDisplayContext);
  }

  private static FeatureLayerAttributeSearchResult performSearch(
      ISrsProvider srsProvider,
      IFeatureLayerAndThemeLayerId featureLayerAndThemeLayerId,
      String searchTerm,
      String[] attributes,
      int searchMode,
      IProgressMonitor progressMonitor,
      IMapDisplayContext mapDisplayContext) {
    FeatureLayerAttributeSearchResult result = new FeatureLayerAttributeSearchResult();
    // Shows the search term in the shared message view before scanning starts.
    MessageView featureLayerSEarchStart = ServiceUtilities.getMessageView();
    featureLayerSEarchStart.setText("Suche nach Attributwert: " + searchTerm);
    IFeatureLayer featureLayer = featureLayerAndThemeLayerId.getFeatureLayer();
    FeatureProxySet featureProxySet = featureLayer.getFeatureProxySet();
    // While the scan holds the proxy set's monitor, other code that synchronizes on the same set
    // cannot run.
    synchronized (featureProxySet) {
      progressMonitor.beginTask(
          "Suche in Attributen",
          featureProxySet.getFeatureProxyCount());
      // Marks the selection changes below as one adjusting batch; the finally block always ends
      // it, even if a feature check throws.
      featureLayer.getSelectionModel().setValueIsAdjusting(true);
      try {
        // Mode 1 clears the selection first so only this search's matches stay selected; any other
        // mode adds matches to the existing selection.
        if (searchMode == 1){
          featureLayer.getSelectionModel().selectAll(false);
        }
        for (int i = 0; i < featureLayer.getFeatureProxySet()
            .getFeatureProxyCount(); i++) {
          IFeatureProxy currentFeatureProxy = featureProxySet.getFeatureProxy(i);
          for (int j = 0; j < attributes.length; j++) {
            // Each matching attribute adds its own result item, so a feature that matches in two
            // attributes appears twice in the result.
            if (currentFeatureProxy.hasAttributeValue(attributes[j], searchTerm)) {
              FeatureLayerFeatureInfoObject featureLayerFeatureInfoObject = new FeatureLayerFeatureInfoObject(
                  srsProvider,
                  currentFeatureProxy,
                  featureLayerAndThemeLayerId,
                  mapDisplayContext);
              result.addResultItem(featureLayerFeatureInfoObject);
              featureLayer.getSelectionModel()
                  .select(
                      currentFeatureProxy,
                      true);
            }
          }
          // One unit per feature, matching the total given to beginTask.
          progressMonitor.worked(1);
        }
      }
      finally {
        progressMonitor.done();
        featureLayer.getSelectionModel().setValueIsAdjusting(
            false);
      }
    }
    return result;
  }
}
