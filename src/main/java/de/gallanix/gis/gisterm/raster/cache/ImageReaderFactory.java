/*
 * Picks the image reader for a module context: the shared caching reader of the installed raster
 * cache module, or otherwise a new direct-reading reader on each call, which is not shared between
 * callers.
 */
package de.gallanix.gis.gisterm.raster.cache;

import de.gallanix.cadenza.core.module.IModuleContext;
import de.gallanix.tools.imaging.provider.DirectReadingImageRepresentationReader;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

public class ImageReaderFactory {

	public static IImageRepresentationReader getImageRepresentationReader(IModuleContext context) {
		if (context.isInstalled(GisTermRasterCacheModule.class)) {
			final GisTermRasterCacheModuleObject moduleObject =
					context.getModuleObject(GisTermRasterCacheModule.class);
			return moduleObject.getWorldImageProvider();
		}
		else {
			return new DirectReadingImageRepresentationReader();
		}
	}

}
