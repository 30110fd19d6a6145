/*
 * Builds a table model holding only the features that the layer's classified legend shows. The
 * proxy set's lock is held throughout, so the count and indices read stay consistent with each
 * other.
 */
package de.gallanix.gisterm.pro.featurelayer.attributes;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.table.FormattingRowDevisionTableModelWrapper;
import de.gallanix.gis.gisterm.table.IFormattingTableModel;

import gis.gisterm.dialog.IFeatureProxiesTableModel;
import gis.gisterm.map.FeatureProxySet;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.primitives.ArrayIntList;
import org.apache.commons.collections.primitives.IntList;

public class FeatureProxyTableModelFactory {

  public static IFeatureProxiesTableModel createFeatureProxyTableModel(
      IFeatureLayer featureLayer) {
    FeatureProxySet featureProxySet = featureLayer.getFeatureProxySet();
    synchronized (featureProxySet) {
      IFormattingTableModel displayTableModel = new DisplayNameFeatureProxyTableModel(
          featureProxySet, featureLayer.getAttributeConfiguration());
      // Kept in parallel: list holds each visible feature's index in the full proxy set, and
      // features holds its proxy. For example, proxies 0 to 4 with 1 and 3 hidden give indices [0,
      // 2, 4] and three rows.
      IntList list = new ArrayIntList();
      List<IFeatureProxy> features = new ArrayList<IFeatureProxy>();
      for (int index = 0; index < featureProxySet.getFeatureProxyCount(); index++) {
        IFeatureProxy featureProxy = featureProxySet.getFeatureProxy(index);
        if (featureLayer.getLayerLegend().getClassifiedLegend().isVisible(featureProxy)) {
          list.add(index);
          features.add(featureProxy);
        }
      }
      int[] visibleFeatureIndices = list.toArray();
      // The wrapper presents only the listed rows of the display model, so its row count equals
      // features.size(), as the constructor below requires.
      IFormattingTableModel rowDivisionTableModel = new FormattingRowDevisionTableModelWrapper(
          displayTableModel, visibleFeatureIndices);
      return new FeatureProxiesTableModel(rowDivisionTableModel, features);
    }
  }

}
