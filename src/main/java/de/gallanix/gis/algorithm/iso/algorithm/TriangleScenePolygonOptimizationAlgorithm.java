/*
 * Runs the supplied optimization on every aggregated polygon of the scene, then drops each polygon
 * left with fewer than three points. The scene can optionally be printed first.
 */
package de.gallanix.gis.algorithm.iso.algorithm;

import de.gallanix.gis.algorithm.iso.debug.DebugPrinter;
import de.gallanix.gis.algorithm.iso.primitives.Polygon3d;
import de.gallanix.gis.algorithm.iso.primitives.TriangleScene;

import java.util.Iterator;

/**
 * Optimiert alle Polygone in der Triangulation und entfernt Polygone mit weniger als drei Punkten.
 */
public class TriangleScenePolygonOptimizationAlgorithm
{
	public static boolean debug = false;
	private final IPolygonOptimizationAlgorithm optimizationAlgorithm;

	public TriangleScenePolygonOptimizationAlgorithm(final IPolygonOptimizationAlgorithm optimizationAlgorithm)
	{
		this.optimizationAlgorithm = optimizationAlgorithm;
	}

	public void perform(final TriangleScene triangleScene)
	{

		if (debug)
		{
			DebugPrinter.print(triangleScene);
		}

		for (final Iterator<Polygon3d> it = triangleScene.getAggregatedPolygons().iterator(); it.hasNext();)
		{
			final Polygon3d polygon = it.next();
			optimizationAlgorithm.perform(polygon);

			// Fewer than three points enclose no area. The removal goes through the iterator that
			// is still walking the collection.
			if (polygon.getPointCount() < 3)
			{
				it.remove();
			}
		}
	}
}
