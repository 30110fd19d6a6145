/*
 * Takes query settings from a ShapeFile: its resource and definition-file properties go to the
 * superclass, and each created query is renamed to the file's print name when one exists.
 */
package de.gallanix.gis.gisterm.shapefile;

import gis.gisterm.management.ShapefileQuery;
import gis.gisterm.urlres.ShapeFile;

public class FileEntryShapefileQueryFactory extends GisResourceShapefileQueryFactory {
	private final ShapeFile shapeFile;
	public FileEntryShapefileQueryFactory(final ShapeFile shapeFile) {
		super(shapeFile.getGisResource(), shapeFile.getDefFileProperties());
		this.shapeFile = shapeFile;
	}

	@Override
	public ShapefileQuery createQuery() {
		final ShapefileQuery query = super.createQuery();
		final String queryName = shapeFile.getPrintName();
		// A null print name keeps whatever name the superclass query already has.
		if (queryName != null) {
			query.setName(queryName);
		}
		return query;
	}
}
