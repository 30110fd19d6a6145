/*
 * Feature info object for WMS results. It holds info data and a theme layer id that are fixed at
 * construction, and it returns the same data on every getUpToDateFeatureInfoData call, so nothing
 * is reloaded. For every instance it reports no additional highlight geometry and the
 * RASTER_WEB_MAP geometry type.
 */
package de.gallanix.gis.services.wms.request;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.srs.ISrsProvider;
import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureInfoData;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;
import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.featureview.model.AbstractGisTermFeatureInfoObject;

import net.gallanix.commons.core.util.Ensure;

public final class WmsFeatureInfoObject extends AbstractGisTermFeatureInfoObject {

  private final IFeatureInfoData data;

  private final ThemeLayerId themeLayerId;

  public WmsFeatureInfoObject(final ISrsProvider srsProvider,
                              final GenericLayer layer,
                              final IFeatureProxyId featureProxyId,
                              final IMapDisplayContext displayContext,
                              final IFeatureInfoData featureInfoData,
                              final ThemeLayerId themeLayerId) {
    super(srsProvider, layer, featureProxyId, displayContext);
    // Both references go through Ensure.ensureArgumentNotNull before any field of this class is
    // set.
    Ensure.ensureArgumentNotNull(featureInfoData);
    Ensure.ensureArgumentNotNull(themeLayerId);
    data = featureInfoData;
    this.themeLayerId = themeLayerId;
  }

  @Override
  protected IFeatureInfoData getUpToDateFeatureInfoData() {
    return data;
  }

  @Override
  public Geometry getAdditionalHighlightGeometry() {
    return null;
  }

  @Override
  public GeometryType getGeometryType() {
    return GeometryType.RASTER_WEB_MAP;
  }

  @Override
  public ThemeLayerId getThemeLayerId() {
    return themeLayerId;
  }
}
