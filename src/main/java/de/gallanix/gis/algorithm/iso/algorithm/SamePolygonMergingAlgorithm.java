/*
 * Cuts a polygon into two rings at a stretch of points it passes twice, in opposite directions.
 * The enclosing ring becomes the outer boundary with positive orientation, and the other ring
 * becomes a negatively oriented hole. The original holes are carried over. Null is returned when
 * the sequence gives nothing to cut.
 */
package de.gallanix.gis.algorithm.iso.algorithm;

import de.gallanix.gis.algorithm.iso.primitives.Polygon3d;
import de.gallanix.gis.algorithm.iso.primitives.PolygonPointSharingSequence;

/**
 * Zerlegt ein sich selbst berührendes Polygon entlang einer gemeinsamen Punktsequenz
 * in ein äußeres Polygon mit einem zusätzlichen Loch.
 */
public class SamePolygonMergingAlgorithm
{
	public Polygon3d perform(final PolygonPointSharingSequence sequence)
	{
		if (!sequence.getPolygon1().equals(sequence.getPolygon2()))
		{
			throw new IllegalArgumentException(
					"SamePolygonMergingAlgorithm can not be performed on two different polygons.");
		}

		// Null is returned for an identity match or for a run of fewer than two points, which is
		// not even one shared edge.
		if (sequence.isIdentityMatch())
		{
			return null;
		}

		if (sequence.getPointCount() < 2)
		{
			return null;
		}

		final Polygon3d originalPolygon = sequence.getPolygon1();
		final Polygon3d newPolygon1 = new Polygon3d();

		{
			// Ring one starts at the run's first-pass start and walks backward. It stops before
			// start2, where the same point appears in the second pass.
			int index = sequence.getPointIndexStart1();
			index = originalPolygon.getNormalizedPointIndex(index);
			do
			{
				newPolygon1.getPoints().add(originalPolygon.getPoints().get(index));
				index--;
				index = originalPolygon.getNormalizedPointIndex(index);
			}
			while (originalPolygon.getNormalizedPointIndex(index) != sequence.getPointIndexStart2());
		}

		final Polygon3d newPolygon2 = new Polygon3d();
		{
			// Ring two starts at the run's last point and walks forward. It stops before index
			// start2-count+1, where that last point reappears in the second pass.
			int index = sequence.getPointIndexStart1() + sequence.getPointCount() - 1;
			index = originalPolygon.getNormalizedPointIndex(index);

			do
			{
				newPolygon2.getPoints().add(originalPolygon.getPoints().get(index));
				++index;
				index = originalPolygon.getNormalizedPointIndex(index);
			}
			while (originalPolygon.getNormalizedPointIndex(index + sequence.getPointCount() - 1) != originalPolygon
					.getNormalizedPointIndex(sequence.getPointIndexStart2()));

		}

		final Polygon3d result, inner;
		// Ring one counts as the outer ring if it contains the first point of ring two; that
		// single point decides.
		if (contains(newPolygon1, newPolygon2))
		{
			result = newPolygon1;
			inner = newPolygon2;
		}
		else
		{
			result = newPolygon2;
			inner = newPolygon1;
		}

		if (!result.isOrientationPositive())
		{
			result.invertOrientation();
		}

		if (inner.isOrientationPositive())
		{
			inner.invertOrientation();
		}
		result.addHole(inner);
		addHoles(originalPolygon.getHoles(), result);
		return result;
	}

	private static void addHoles(final Polygon3d[] holes, final Polygon3d polygon)
	{
		for (int i = 0; i < holes.length; ++i)
		{
			polygon.addHole(holes[i]);
		}
	}

	private boolean contains(final Polygon3d polygon1, final Polygon3d polygon2)
	{
		return polygon1.contains(polygon2.getPoints().get(0));
	}
}
