/*
 * Joins a drawn line onto a fixed root line when the drawn line's first vertex matches the root's
 * last or first vertex. The match is 2D only, and the drawn line's last vertex is never checked.
 * Each merge call returns a new line built from the concatenated vertices.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.merge;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.CoordinateArrays;
import com.vividsolutions.jts.geom.LineString;

import de.gallanix.gis.gisterm.geometry.BasicCoordinateSequence;
import de.gallanix.gis.gisterm.geometry.BasicLineString;
import de.gallanix.lib.tools.ArrayUtilities;

public class LineStringMerger {

	private final LineString rootGeometry;

	public LineStringMerger(LineString rootGeometry) {
		this.rootGeometry = rootGeometry;
	}

	/**
	 * Two cases are possible. For root A-B-C, new C-D gives A-B-C-D. New A-X gives X-A-B-C,
	 * because the new line is reversed and put in front. An empty line on either side fails with
	 * an index exception before any comparison.
	 */
	public LineString merge(LineString newGeometry) {
		final Coordinate[] rootCoordinates = rootGeometry.getCoordinates();
		final Coordinate[] newCoordinates = newGeometry.getCoordinates();

		if (newCoordinates[0].equals2D(rootCoordinates[rootCoordinates.length - 1])) {
			final BasicCoordinateSequence mergedCoordinateSequence = concatCoordinates(rootCoordinates,
					newCoordinates);
			return new BasicLineString(mergedCoordinateSequence);
		}
		else if (newCoordinates[0].equals2D(rootCoordinates[0])) {
			// The new line is reversed in place so that its matching vertex ends up last, right
			// before the root's first vertex.
			CoordinateArrays.reverse(newCoordinates);
			final BasicCoordinateSequence mergedCoordinateSequence = concatCoordinates(newCoordinates,
					rootCoordinates);
			return new BasicLineString(mergedCoordinateSequence);
		}
		else {
			throw new IllegalArgumentException("LineString has no joint end- or startpoint with Root-Geometry");
		}
	}

	/**
	 * The shared joint vertex appears twice after concatenation. Removing repeated points
	 * collapses adjacent equal points, so the joint is stored once.
	 */
	private BasicCoordinateSequence concatCoordinates(final Coordinate[] rootCoordinates, final Coordinate[] newCoordinates) {
		Coordinate[] mergedCoordinates = ArrayUtilities.concat(Coordinate.class, rootCoordinates,
				newCoordinates);
		mergedCoordinates = CoordinateArrays.removeRepeatedPoints(mergedCoordinates);
		return CoordinateUtilities
				.createCoordinateSequence(mergedCoordinates);
	}
}
