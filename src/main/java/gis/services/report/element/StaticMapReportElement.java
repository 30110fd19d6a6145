/*
 * Map report element over a fixed map model, where the caller chooses the persistence type and the
 * default image resolution.
 */
package gis.services.report.element;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.lib.image.ImageResolution;

import gis.services.report.map.StaticMap;

public class StaticMapReportElement extends PrintableMapReportElement
{
	public StaticMapReportElement(IMapModel mapModel, String persistenceType,
			ImageResolution defaultResolution)
	{
		super(new StaticMap(mapModel), persistenceType, defaultResolution);
	}
}
