/*
 * Supplies the raster cache module's fixed metadata: a generic customer key, a German short name
 * and description, and a flag that marks it as a full module rather than a support-only one.
 */
package de.gallanix.gis.gisterm.raster.cache;

import de.gallanix.cadenza.core.module.AbstractModuleDescription;

public class GisTermRasterCacheModuleDescription extends AbstractModuleDescription {

	public String getCustomer() {
		return "generisch";
	}

	public String getDescription() {
		return "Cache, der für Rasterbildkataloge den verfügbaren Hauptspeicher " +
				"ausnutzt, um zum Preis eines erhöhten Speicherbedarfs einen " +
				"schnelleren Zugriff auf Rasterdaten zu ermöglichen.";
	}

	public String getShortName() {
		return "Rastercache";
	}

	@Override
	public boolean isSupportModuleOnly() {
		return false;
	}
}
