/*
 * Splits each hole, of each aggregated polygon, that runs back over its own boundary. The hole is
 * compared with itself by the point-sharing iterator. Its first shared run goes to
 * HoleSplittingAlgorithm, and the two holes it returns replace the original hole in place.
 */
package de.gallanix.gis.algorithm.iso.algorithm;

import de.gallanix.gis.algorithm.iso.debug.DebugPrinter;
import de.gallanix.gis.algorithm.iso.primitives.Polygon3d;
import de.gallanix.gis.algorithm.iso.primitives.PolygonPointSharingSequence;
import de.gallanix.gis.algorithm.iso.primitives.TriangleScene;

/**
 * Teilt alle Loecher, bei denen Kanten entlang oder zum Loch entgegengesetzt laufen.
 */
public class TriangleSceneHoleSplittingAlgorithm
{
	private final HoleSplittingAlgorithm splittingAlgorithm;
	/**
	 * When set, the scene is printed before splitting.
	 */
	public static boolean debug = false;

	public TriangleSceneHoleSplittingAlgorithm()
	{
		splittingAlgorithm = new HoleSplittingAlgorithm();
	}

	public void perform(final TriangleScene triangleScene)
	{
		if (debug)
		{
			DebugPrinter.print(triangleScene);
		}
		for (final Polygon3d polygon : triangleScene.getAggregatedPolygons())
		{
			splitHoles(polygon);
		}
	}

	public void splitHoles(final Polygon3d polygon)
	{
		for (int i = 0; i < polygon.getHoleCount(); ++i)
		{
			final Polygon3d hole = (Polygon3d) polygon.getHole(i);
			final IPolygonPointSharingIterator iterator = PolygonPointSharingIteratorFactory.createIterator(hole, hole);
			final PolygonPointSharingSequence sequence = iterator.next();

			if (sequence != null)
			{
				final Polygon3d[] newHoles = splittingAlgorithm.perform(sequence);

				polygon.removeHole(i);
				polygon.addHole(newHoles[0], i);
				polygon.addHole(newHoles[1], i + 1);
				// Stepping back makes the loop check the first new hole at i again, so holes keep
				// being split until none shares a run with itself.
				--i;
			}
		}
	}
}
