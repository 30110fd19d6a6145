/*
 * Supplies a table import with the map views it can target, both by title and by which one is
 * currently selected.
 */
package gis.services.officeintegration;

import gis.gisterm.map.GisView;

public interface ITableImportContext {
	public GisView getGisViewByTitle(String title);

	public String[] getAllGisViewTitles();

	public int getSelectedGisViewIndex();
}
