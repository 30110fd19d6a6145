/*
 * Contract for a selected map feature as shown in the feature view. It gives the source layer,
 * theme layer, display context, spatial reference, current data and geometry type, and inherits
 * change notification from IChangeableModel.
 */
package gis.gisterm.map.featureview.model;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.srs.ISrsProvider;
import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureInfoData;
import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;

import gis.gisterm.gcore.GenericLayer;

import net.gallanix.commons.core.model.IChangeableModel;

public interface IFeatureInfoObject extends IChangeableModel {

  /** Der Layer, aus dem das selektierte Objekt stammt. */
  GenericLayer getParentLayer();

  /** Der ThemeLayer, in dem sich das selektierte Objekt befindet. */
  ThemeLayerId getThemeLayerId();

  IMapDisplayContext getDisplayContext();

  IFeatureInfoData getFeatureInfoData();

  Geometry getAdditionalHighlightGeometry();

  GeometryType getGeometryType();

  ISrsProvider getSrsProvider();

  /**
   * Releases what the object holds. In AbstractGisTermFeatureInfoObject this unregisters the data
   * listener, so callers should call it once the object is no longer shown.
   */
  void dispose();

}
