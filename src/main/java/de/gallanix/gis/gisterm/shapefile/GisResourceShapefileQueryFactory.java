/*
 * Creates ShapefileQuery objects from an IGisResource and optional Properties; getBasePath reports
 * the resource's unextended URL string, while createQuery hands each new query the resource itself
 * rather than that string.
 */
package de.gallanix.gis.gisterm.shapefile;

import de.gallanix.gis.gisterm.resources.IGisResource;

import gis.gisterm.management.ShapefileQuery;

import java.util.Properties;

public class GisResourceShapefileQueryFactory implements IShapefileQueryFactory {
	private final IGisResource resource;
	private final Properties properties;

	public GisResourceShapefileQueryFactory(final IGisResource resource, final Properties properties) {
		this.properties = properties;
		this.resource = resource;
	}

	public GisResourceShapefileQueryFactory(final IGisResource resource) {
		// Null properties are passed unchanged to every created query.
		this(resource, null);
	}
	@Override
	public String getBasePath() {
		return resource.getUnextendedUrlString();
	}

	@Override
	public ShapefileQuery createQuery() {
		return new ShapefileQuery(resource, properties);
	}
}
