/*
 * Receives a text description; loadInitialData passes it a shapefile's WKT.
 */
package gis.gisterm.map.layer.datasource.vector;

public interface IDescribable {

	public void setDescription(String description);
}
