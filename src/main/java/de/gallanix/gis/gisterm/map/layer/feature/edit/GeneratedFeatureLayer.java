/*
 * Builds a feature layer that starts with an empty proxy set of a given geometry type and a
 * one-class legend drawn in blue. It implements IUnsaveable to mark the layer as one not to be
 * saved. Static helpers build the proxy set and the legend, because the superclass constructor
 * needs the set before the instance exists. Removing a proxy locks on the set itself.
 */
package de.gallanix.gis.gisterm.map.layer.feature.edit;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.ILayerAttributeList;

import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.FeatureProxySet;
import gis.gistermserver.abstraction.legend.Legend;
import gis.gistermserver.abstraction.legend.LegendClass;
import gis.gistermserver.abstraction.legend.LegendClassSingleSymbol;
import gis.services.persistence.IUnsaveable;

import java.awt.Color;

public class GeneratedFeatureLayer extends FeatureLayer implements IUnsaveable {

  private static final Color CLASSIFICATION_COLOR = Color.blue;

  public GeneratedFeatureLayer(
      GeometryType geometryType,
      String themeName,
      ILayerAttributeList layerAttributeList) {
    super(createFeatureProxySet(geometryType),
        themeName,
        layerAttributeList);
    setLegend(createLegend());
  }

  /**
   * Static because it runs inside the super(...) argument list, before any instance member can be
   * used.
   */
  private static FeatureProxySet createFeatureProxySet(GeometryType geometryType) {
    FeatureProxySet featureProxySet = new FeatureProxySet();
    featureProxySet.setGeometryType(geometryType);
    return featureProxySet;
  }

  private static Legend createLegend() {
    Legend legend = new Legend();
    LegendClassSingleSymbol legendClass = new LegendClassSingleSymbol();
    legendClass.setSymbolColor(CLASSIFICATION_COLOR);
    legend.getClassifiedLegend().setClassificationLegendClasses(new LegendClass[] { legendClass });
    return legend;
  }

  /**
   * Synchronizes on the proxy set object, so this removal is serialized with any other block that
   * locks the same set. It is final, so subclasses cannot override it and drop the lock.
   */
  public final void remove(IFeatureProxy featureProxy) {
    FeatureProxySet featureProxySet = getFeatureProxySet();
    synchronized (featureProxySet) {
      featureProxySet.removeFeatureProxy(featureProxy);
    }
  }
}
