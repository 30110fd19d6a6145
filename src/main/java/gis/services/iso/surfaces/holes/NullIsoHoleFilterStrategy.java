/*
 * No-op hole filter that leaves the triangles unchanged. It is shared as a single instance through
 * getInstance, with a private constructor, so callers can always invoke a strategy instead of
 * checking for its absence.
 */
package gis.services.iso.surfaces.holes;

import gis.services.iso.geometry.TableModelPoint3DCollection;
import gis.services.iso.geometry.Triangle3D;

import java.util.List;

public class NullIsoHoleFilterStrategy implements IIsoHoleFilterStrategy {
	
	private static final NullIsoHoleFilterStrategy instance = new NullIsoHoleFilterStrategy();
	
	public static IIsoHoleFilterStrategy getInstance() {
		return instance;
	}
	
	private NullIsoHoleFilterStrategy() {}

	@Override
	public void removeHoleTriangles(List<Triangle3D> triangles,
			TableModelPoint3DCollection points) {
		// Do nothing
	}
}
