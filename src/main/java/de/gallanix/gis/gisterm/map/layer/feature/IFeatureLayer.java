/*
 * Exposes what map code needs from a feature layer: its features, selection, data provider,
 * attribute configuration, legend, joins, rendering and feature info settings. It also supplies
 * the object types and data source name used when its table results are transformed.
 */
package de.gallanix.gis.gisterm.map.layer.feature;

import de.gallanix.cadenza.core.businessobject.IGenericCadenzaObjectType;
import de.gallanix.cadenza.core.modification.IColumnAttributeModificationSetHandler;
import de.gallanix.gis.gisterm.featurelayer.IFeatureLayerListener;
import de.gallanix.gis.gisterm.featurelayer.userjoin.IUserJoinedKeyTableModel;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeConfiguration;
import de.gallanix.gis.gisterm.map.layer.feature.info.FeatureInfoConfiguration;
import de.gallanix.gis.gisterm.map.layer.feature.join.FeatureLayerJoinFacade;
import de.gallanix.gis.gisterm.map.layer.feature.rendering.IFeatureRenderingOptions;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.featurelayer.FeatureLayerSelectionModel;
import gis.gisterm.map.featurelayer.legend.ILayerLegend;
import gis.gisterm.map.layer.datasource.IFeatureLayerDataProvider;

public interface IFeatureLayer extends GenericLayer {

  /**
   * The result factory exports only selected features when this model is non-empty.
   */
  public FeatureLayerSelectionModel getSelectionModel();

  public IFeatureLayerDataProvider getFeatureLayerDataProvider();

  /**
   * The result factory synchronizes on this set while reading it.
   */
  public FeatureProxySet getFeatureProxySet();

  public IFeatureAttributeConfiguration getAttributeConfiguration();

  public ILayerLegend getLayerLegend();

  public FeatureLayerJoinFacade getJoinFacade();

  @Deprecated
  public void addLayerListener(IFeatureLayerListener listener);

  @Deprecated
  public void removeLayerListener(IFeatureLayerListener listener);

  public void addKeyTableModel(IUserJoinedKeyTableModel keyTableModel);

  public IFeatureRenderingOptions getRenderingOptions();

  public FeatureInfoConfiguration getFeatureInfoConfiguration();

  /**
   * FeatureLayerTableResult uses the first entry as its object type, so an empty array leads to an
   * undefined type.
   */
  public IGenericCadenzaObjectType[] getCadenzaObjectTypesForTransformation();

  public String getObjectTypeDataSourceName();

  public IColumnAttributeModificationSetHandler getUserAttributeModifications();
}
