/*
 * Describes what a provider must load: the render context, the theme layer id, and the joined
 * tables that FeatureLayerDataProvider passes to each query executable.
 */
package gis.gisterm.map.layer.datasource;

import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.map.layer.feature.join.IDataAfterGeoRequestUpdateable;
import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;

public interface ILayerDataRequest {

  IRenderContext getRenderContext();

  ThemeLayerId getThemeLayerId();
  
  IDataAfterGeoRequestUpdateable[] getJoinedTables();
}
