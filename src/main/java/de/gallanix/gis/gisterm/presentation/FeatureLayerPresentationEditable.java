/*
 * Adapts a FeatureLayer to IPresentationEditable, so presentation and legend code can work with
 * the layer. Most calls are passed straight to the wrapped layer. The exceptions are the data
 * provider cast, the query type check and the ISO surface check.
 */
package de.gallanix.gis.gisterm.presentation;

import de.gallanix.cadenza.classification.builder.IUniqueAttributesValueProvider;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeConfiguration;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.tools.MinMaxRange;

import gis.gisterm.management.GisQuery;
import gis.gisterm.management.Query;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.featurelayer.legend.ILayerLegend;
import gis.gisterm.map.layer.datasource.FeatureLayerDataProvider;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.GisSystemInterface;
import gis.gistermserver.abstraction.legend.Legend;
import gis.services.iso.surfaces.ISOSurfaceLayer;

import net.gallanix.commons.core.util.Ensure;

public class FeatureLayerPresentationEditable implements IPresentationEditable {

  private static final Logger logger = Logging.getLogger(FeatureLayerPresentationEditable.class);

  private final FeatureLayer featureLayer;

  /**
   * A null layer is rejected here, so the methods below never check for it.
   */
  public FeatureLayerPresentationEditable(FeatureLayer featureLayer) {
    Ensure.ensureArgumentNotNull(featureLayer);
    this.featureLayer = featureLayer;
  }

  @Override
  public IUniqueAttributesValueProvider getUniqueAttributeValuesProvider() {
    return featureLayer.getUniqueAttributeValuesProvider();
  }

  @Override
  public IFeatureAttributeConfiguration getFeatureAttributeConfiguration() {
    return featureLayer.getAttributeConfiguration();
  }

  @Override
  @Deprecated
  public Legend getLegend() {
    return featureLayer.getLegend();
  }

  /**
   * Not part of the interface; gives callers that hold this class access to the layer's own
   * legend.
   */
  public ILayerLegend getLayerLegend() {
    return featureLayer.getLayerLegend();
  }

  @Override
  public GeometryType getGeometryType() {
    return featureLayer.getGeometryType();
  }

  @Override
  public GisSystemInterface getGisSystemInterface() {
    // The cast assumes the layer's provider is a FeatureLayerDataProvider; any other provider
    // makes this throw ClassCastException.
    final FeatureLayerDataProvider featureLayerDataProvider =
        (FeatureLayerDataProvider) featureLayer.getFeatureLayerDataProvider();
    return featureLayerDataProvider.getGisSystemInterface();
  }

  @Override
  public FeatureType getFeatureType() {
    // Only a GisQuery carries a feature type. For any other query the method logs at debug level
    // and returns null, so callers must handle a null result.
    final Query query = featureLayer.getQuery();
    if (query instanceof GisQuery) {
      final GisQuery gisQuery = (GisQuery) query;
      return gisQuery.getFeatureType();
    }
    logger.debug(query + " is not a GisQuery"); //$NON-NLS-1$
    return null;
  }

  @Override
  public boolean isClassificationModificationEnabled() {
    // Classification can be changed for every feature layer except ISO surface layers.
    return (!(featureLayer instanceof ISOSurfaceLayer));
  }

  @Override
  public MinMaxRange getMinMaxRange(String attributeName) {
    // The range is computed by the layer's current feature proxy set for the named attribute.
    return featureLayer.getFeatureProxySet().getMinMaxRange(attributeName);
  }

  @Override
  public String getLayerName() {
    return featureLayer.getName();
  }

  @Override
  public void notifyLegendSettingsChanged() {
    featureLayer.notifyLegendSettingsChanged();
  }
}
