/*
 * Adds a null-safe read for geometries made of several line strings. It also adds a helper that
 * finds the one factory shared by a list of lines, which subclasses use to build a multi geometry
 * from them.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.strategy.context;

import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;

import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public abstract class AbstractMultiLineStringDeleteContext extends AbstractLineStringDeleteContext {

	protected AbstractMultiLineStringDeleteContext(EditData editData) {
		super(editData);
	}

	@Override
	public List<LineString> getGeometry() {
		EditGeometry editGeometry = getEditData().getEditGeometry();
		// No edit geometry reads as an empty, modifiable list, so doGetGeometry only ever sees a
		// non-null geometry.
		if (editGeometry == null) {
			return new ArrayList<LineString>();
		}
		return doGetGeometry(editGeometry);
	}

	protected abstract List<LineString> doGetGeometry(EditGeometry editGeometry);
	
	protected GeometryFactory getGeometryFactory(List<LineString> geometry) {
		HashSet<GeometryFactory> factories = new HashSet<GeometryFactory>();
		for (LineString lineString : geometry) {
			factories.add(lineString.getFactory());
		}
		// The HashSet compares factories by equals and hashCode, so lines with different factories
		// throw. An empty list would make next() throw NoSuchElementException, but setGeometry
		// never passes one.
		if (factories.size() > 1) {
			throw new  IllegalArgumentException("LineStrings in geometry must all have equal geometry factories.");
		}
		return factories.iterator().next();
	}
	
}
