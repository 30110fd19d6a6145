/*
 * Map report element that prints the current map from the given provider and is persisted under
 * the type id "currentMap", using the default resolution.
 */
package gis.services.report.element;

import gis.services.report.map.CurrentMap;
import gis.services.report.map.ICheckedMapModelProvider;

public class CurrentMapReportElement extends PrintableMapReportElement
{
	public static final String PERSISTENCE_TYPE_ID = "currentMap";

	public CurrentMapReportElement(ICheckedMapModelProvider mapModelProvider)
	{
		super(new CurrentMap(mapModelProvider), PERSISTENCE_TYPE_ID);
	}
}
