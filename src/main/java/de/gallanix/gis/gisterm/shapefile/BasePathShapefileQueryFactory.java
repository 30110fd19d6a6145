/*
 * Builds ShapefileQuery objects from a fixed base path string, optionally paired with Properties
 * given at construction; createQuery makes a new query on every call.
 */
package de.gallanix.gis.gisterm.shapefile;

import gis.gisterm.management.ShapefileQuery;

import java.util.Properties;

public class BasePathShapefileQueryFactory implements IShapefileQueryFactory {
	private final String basePath;
	/**
	 * Stays null when the one-argument constructor is used, so queries then receive null
	 * properties.
	 */
	private Properties properties;

	public BasePathShapefileQueryFactory(final String basePath) {
		this.basePath = basePath;
	}

	public BasePathShapefileQueryFactory(final String baseName, final Properties properties) {
		this(baseName);
		this.properties = properties;
	}
	@Override
	public String getBasePath() {
		return basePath;
	}

	@Override
	public ShapefileQuery createQuery() {
		return new ShapefileQuery(basePath, properties);
	}
}
