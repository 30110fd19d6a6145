/*
 * Handles hole rings that have no enclosing shell. Each ring is wrapped as a hole-free
 * BasicPolygon and appended after the given polygons in one BasicMultiPolygon. For example, two
 * polygons and one hole ring give three members.
 */
package de.gallanix.gis.gisterm.geometry.validation;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.geometry.BasicMultiPolygon;
import de.gallanix.gis.gisterm.geometry.BasicPolygon;
import de.gallanix.lib.tools.ArrayUtilities;

import java.util.List;

import org.apache.commons.collections.Transformer;

public class DefaultInvalidShapeGeometryHandler implements IInvalidShapeGeometryHandler {
	@Override
	public Geometry runNoOuterRingWithHolesFallBack(Polygon[] polygons, List<LinearRing> holeRings) {
		// The commons-collections Transformer casts each element. The list must therefore contain
		// only LinearRings, and this implementation never throws InvalidGeometryException.
		final Polygon[] holePolygons = ArrayUtilities.transform(
				holeRings.toArray(new LinearRing[holeRings.size()]), Polygon.class, new Transformer() {
					@Override
					public Object transform(Object input) {
						return new BasicPolygon((LinearRing)input);
					}
				});
		Polygon[] returnedPolygons = net.gallanix.commons.core.util.ArrayUtilities.concat(polygons,
				holePolygons);
		return new BasicMultiPolygon(returnedPolygons);
	}
}
