package gis.gisterm.map.layer.datasource;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IMutableColumnAttributesConfiguration;

import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.layer.IGenericFeatureLayer;

import org.opengis.referencing.crs.CoordinateReferenceSystem;

public interface IFeatureLayerDataProvider extends ILayerDataProvider {

  FeatureProxySet getFeatureProxySet();

  IGenericFeatureLayer createGenericFeatureLayer();

  IMutableColumnAttributesConfiguration getColumnAttributesConfiguration();
  
  /**
   * May be null; the abstract base returns null.
   */
  CoordinateReferenceSystem getDataReferenceSystem();

  /**
   * In AbstractLayerDataProvider, an existing extent is widened; with no extent set, the box
   * becomes the extent.
   */
  void addToExtent(IWorldBox extent);

}
