/*
 * Removes hole triangles by comparing triangle side lengths against a fixed interpolation radius;
 * the points argument is not consulted. The constructor rejects NaN and non-positive radii. NaN is
 * the value the dialog page stores when no radius applies, so a radius from such a container
 * cannot build this strategy.
 */
package gis.services.iso.surfaces.holes;

import gis.services.iso.geometry.TableModelPoint3DCollection;
import gis.services.iso.geometry.Triangle3D;
import gis.services.iso.util.Triangle3DFilter;

import java.util.List;

import net.gallanix.commons.core.util.Ensure;

public class InterpolationRadiusHoleFilterStrategy implements IIsoHoleFilterStrategy {
	private final double interpolationRadius;
	
	public InterpolationRadiusHoleFilterStrategy(double interpolationRadius) {
		Ensure.ensureArgumentTrue("InterpolationRadius must be > 0, but was " + interpolationRadius, //$NON-NLS-1$
				!Double.isNaN(interpolationRadius) && interpolationRadius > 0);
		this.interpolationRadius = interpolationRadius;
	}
	
	@Override
	public void removeHoleTriangles(List<Triangle3D> triangles, TableModelPoint3DCollection points) {
		Triangle3DFilter.removeHoleAndEdgeTrianglesUsingSideLength(triangles, interpolationRadius);
	}
}
