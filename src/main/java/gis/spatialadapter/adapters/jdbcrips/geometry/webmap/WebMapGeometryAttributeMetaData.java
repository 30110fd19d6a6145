/*
 * Describes a geometry attribute backed by a web map location. It derives its geometry type from
 * that location and otherwise passes the same fixed values to GeometryAttributeMetaData as the
 * file-based attribute does.
 */
package gis.spatialadapter.adapters.jdbcrips.geometry.webmap;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.geometry.SimpleGeometryType;

import gis.gistermserver.abstraction.GeometryAttributeMetaData;

import net.gallanix.commons.core.util.Ensure;

public class WebMapGeometryAttributeMetaData extends GeometryAttributeMetaData {

  private final WebMapLocation location;

  public WebMapGeometryAttributeMetaData(
      WebMapLocation location,
      short internalId,
      String name,
      boolean optional,
      double absoluteAttributeQuality,
      double minimumScale,
      double maximumScale) {
    super(internalId, name, null, null, optional, true, false, getGeometryType(location), SimpleGeometryType.UNKNOWN,
        absoluteAttributeQuality, minimumScale, maximumScale);
    Ensure.ensureArgumentNotNull(location);
    this.location = location;
  }

  private static GeometryType getGeometryType(WebMapLocation location) {
    // An empty layer name marks the whole service: layer "" gives WEB_MAP_SERVICE, and layer
    // "roads" gives RASTER_WEB_MAP.
    return location.isCompleteService() ? GeometryType.WEB_MAP_SERVICE : GeometryType.RASTER_WEB_MAP;
  }

  public WebMapLocation getWebMapLocation() {
    return location;
  }
}
