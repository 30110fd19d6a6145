/*
 * Geometry type for a web map location. The geometry type is fixed at construction:
 * WEB_MAP_SERVICE when the location reports a complete service, and RASTER_WEB_MAP otherwise.
 * Because getGeometryType runs inside the super call, a null location fails there with a
 * NullPointerException before Ensure checks it.
 */
package gis.spatialadapter.adapters.jdbcrips.geometry.webmap;

import de.gallanix.gis.gisterm.geometry.GeometryTypeEnum;

import gis.gistermserver.abstraction.GeometryType;

import net.gallanix.commons.core.util.Ensure;

public class WebMapGeometryType extends GeometryType {

	private final WebMapLocation location;

	public WebMapGeometryType(WebMapLocation location, short id, String name,
			boolean optional, double baseScale, double minScale, double maxScale) {
		super(id, name, null, null, optional, true, false, getGeometryType(location), baseScale, minScale, maxScale);
		Ensure.ensureArgumentNotNull(location);
		this.location = location;
	}

	private static GeometryTypeEnum getGeometryType(WebMapLocation location) {
		return location.isCompleteService() ? GeometryTypeEnum.WEB_MAP_SERVICE
				: GeometryTypeEnum.RASTER_WEB_MAP;
	}

	public WebMapLocation getWebMapLocation() {
		return location;
	}
}
