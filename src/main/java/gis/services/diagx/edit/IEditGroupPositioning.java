/*
 * Callback told the geo coordinate of a chart after it was moved.
 */
package gis.services.diagx.edit;

import de.gallanix.cadenza.diag.datasource.DGeoCoordinate;

public interface IEditGroupPositioning {
	
	void objectMoved(DGeoCoordinate coordinate);

}
