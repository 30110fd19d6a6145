/*
 * Removes hole triangles using a radius derived from the points themselves.
 * calculateOptimalGridSize supplies the radius, which then drives the raster-based filter. A
 * result of 0 or less is logged as a warning and leaves the triangle list untouched.
 */
package gis.services.iso.surfaces.holes;

import de.gallanix.lib.logging.Logging;

import gis.services.iso.geometry.TableModelPoint3DCollection;
import gis.services.iso.geometry.Triangle3D;
import gis.services.iso.util.Point3DUtils;
import gis.services.iso.util.Triangle3DFilter;

import java.util.List;

public class DefaultHoleFilterStrategy implements IIsoHoleFilterStrategy {

	@Override
	public void removeHoleTriangles(List<Triangle3D> triangles, TableModelPoint3DCollection points) {
		double interpolationRadius = Point3DUtils.calculateOptimalGridSize(points);
		if (interpolationRadius <= 0){
			Logging.getLogger(getClass()).warn("Value of hole filter was " + interpolationRadius); //$NON-NLS-1$
			return;
		}
		
		Triangle3DFilter.removeHoleAndEdgeTrianglesUsingRaster(triangles, points, interpolationRadius);
	}
}
