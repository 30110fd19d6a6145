/*
 * Holds the one soft-caching image reader created with this object, so every caller that gets the
 * reader from it shares the same reader and its cache.
 */
package de.gallanix.gis.gisterm.raster.cache;

import de.gallanix.cadenza.core.module.IModuleObject;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;
import de.gallanix.tools.imaging.provider.SoftCachingImageRepresentationReader;

public class GisTermRasterCacheModuleObject implements IModuleObject {

	private final IImageRepresentationReader worldImageProvider;

	public GisTermRasterCacheModuleObject() {
		this.worldImageProvider = new SoftCachingImageRepresentationReader();
	}

	public IImageRepresentationReader getWorldImageProvider() {
		return worldImageProvider;
	}
}
