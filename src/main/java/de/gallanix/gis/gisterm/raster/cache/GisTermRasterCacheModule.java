/*
 * Registers the raster cache as a core module: initialize creates the single module object that
 * holds the caching image reader, and getModuleObject hands it out, returning null until
 * initialize has run.
 */
package de.gallanix.gis.gisterm.raster.cache;

import de.gallanix.cadenza.core.module.AbstractCoreModule;
import de.gallanix.cadenza.core.module.IInitializationContext;
import de.gallanix.cadenza.core.module.IModuleDescription;

public class GisTermRasterCacheModule extends AbstractCoreModule<Object, GisTermRasterCacheModuleObject> {

	private GisTermRasterCacheModuleObject moduleObject;

	public IModuleDescription getModuleDescription() {
		return new GisTermRasterCacheModuleDescription();
	}

	public void initialize(IInitializationContext<Object> context) {
		moduleObject = new GisTermRasterCacheModuleObject();
	}

	@Override
	public GisTermRasterCacheModuleObject getModuleObject() {
		return moduleObject;
	}
}
