/*
 * Event carrying a source and a geometry; the one-argument constructor leaves the geometry null.
 */
package gis.gisterm.map;

import com.vividsolutions.jts.geom.Geometry;

import java.util.EventObject;

public class NewGeometryEvent extends EventObject {

	private final Geometry geom;

	/**
	 * Callers reading getGeometry must allow for null when this constructor was used.
	 */
	public NewGeometryEvent(Object source) {
		this(source, null);
	}

	public NewGeometryEvent(Object source, Geometry geom) {
		super(source);
		this.geom = geom;
	}

	public Geometry getGeometry() {
		return geom;
	}

}
