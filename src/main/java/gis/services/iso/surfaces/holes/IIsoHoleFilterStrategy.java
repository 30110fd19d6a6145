/*
 * Strategy contract for removing hole triangles from a triangulation, given its triangle list and
 * source points.
 */
package gis.services.iso.surfaces.holes;

import gis.services.iso.geometry.TableModelPoint3DCollection;
import gis.services.iso.geometry.Triangle3D;

import java.util.List;

public interface IIsoHoleFilterStrategy {

	public void removeHoleTriangles(List<Triangle3D> triangles,
			TableModelPoint3DCollection points);
}
