package de.gallanix.gis.algorithm.iso.algorithm;

import de.gallanix.gis.algorithm.iso.primitives.Polygon3d;
import de.gallanix.gis.algorithm.iso.primitives.TriangleScene;

/**
 * Übernimmt alle aggregierten Polygone in die Level-Polygone der Szene.
 */
public class SplitPolygonsByLevelAlgorithm
{
	/**
	 * Every aggregated polygon is added as is, with no filtering by level.
	 */
	public void perform(final TriangleScene scene)
	{
		for (final Polygon3d polygon3d : scene.getAggregatedPolygons())
		{
			scene.getLevelPolygons().add(polygon3d);
		}
	}

}
