/*
 * Contract for sources that report a base path and produce new ShapefileQuery objects.
 */
package de.gallanix.gis.gisterm.shapefile;

import gis.gisterm.management.ShapefileQuery;

public interface IShapefileQueryFactory {
	String getBasePath();
	ShapefileQuery createQuery();
}
