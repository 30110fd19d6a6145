/*
 * Clips each edge of the scene against the height interval of each iso level. The clipped pieces
 * are stored as sub-edges of the edge, tagged with the level index. For every edge and level, the
 * end points are ordered by z and the edge is classified against the interval. Interval boundaries
 * are cut by linear interpolation in z, and zero-length pieces are dropped.
 */
package de.gallanix.gis.algorithm.iso.algorithm;

import de.gallanix.cadenza.core.data.DoubleInterval;
import de.gallanix.gis.algorithm.iso.IsoLevel;
import de.gallanix.gis.algorithm.iso.primitives.Edge3d;
import de.gallanix.gis.algorithm.iso.primitives.Point3d;
import de.gallanix.gis.algorithm.iso.primitives.SubEdge3d;
import de.gallanix.gis.algorithm.iso.primitives.TriangleScene;

/**
 * Erzeugt alle Subkanten innerhalb der Triangliertion.
 */
public class TriangleSceneEdgeIntersectionAlgorithm
{
	public void perform(final TriangleScene triangleScene)
	{
		for (final Edge3d edge : triangleScene.getEdges())
		{
			intersect(edge, triangleScene.getLevels());
		}
	}

	public void intersect(final Edge3d edge, final IsoLevel[] levels)
	{
		for (int i = 0; i < levels.length; ++i)
		{
			intersect(edge, levels, i);
		}
	}

	/**
	 * A level whose interval the edge misses, or touches with only one end point, gets no sub-edge
	 * from this edge.
	 */
	public void intersect(final Edge3d edge, final IsoLevel[] levels, final int levelIndex)
	{
		final IsoLevel level = levels[levelIndex];
		final DoubleInterval interval = level.getInterval();

		Point3d pLower = edge.getPoint1();
		Point3d pUpper = edge.getPoint2();

		// All later cases rely on pLower.z <= pUpper.z.
		if (pLower.getZ() > pUpper.getZ())
		{
			// vertausche
			pLower = edge.getPoint2();
			pUpper = edge.getPoint1();
		}

		// unterhalb des intervals
		if (interval.isValueBelow(pUpper.getZ()))
		{
			return;
		}

		// oberhalb des intervals
		if (interval.isValueAbove(pLower.getZ()))
		{
			return;
		}

		// liegt vollständig in Interval
		if (interval.containsRange(pLower.getZ(), pUpper.getZ()))
		{
			SubEdge3d subEdge = new SubEdge3d(pLower, pUpper, levelIndex);
			addSubEdgeIfValid(edge, subEdge);
			return;
		}

		// überstreicht vollständig
		if (interval.isContainedWithinRange(pLower.getZ(), pUpper.getZ()))
		{
			// schneide mit oberer und unterer Intervallgrenze

			double z1 = interval.getUpperBoundary();
			double z2 = interval.getLowerBoundary();

			Point3d pBound1 = getIntersectionPoint(pLower, pUpper, z1);
			Point3d pBound2 = getIntersectionPoint(pLower, pUpper, z2);

			SubEdge3d subEdge = new SubEdge3d(pBound1, pBound2, levelIndex);
			addSubEdgeIfValid(edge, subEdge);
			return;

		}
		// berührt das Interval nur mit dem oberen Punkt
		if (interval.touches(pUpper.getZ()))
		{
			return;
		}

		// berührt das Interval nur mit dem unteren Punkt
		if (interval.touches(pLower.getZ()))
		{
			return;
		}

		// streicht ins Interval
		if (interval.contains(pUpper.getZ()))
		{
			// pUpper liegt im Interval

			final Point3d pBound = getIntersectionPoint(pLower, pUpper, interval.getLowerBoundary());
			// The edge enters the interval from below, so the piece runs from the cut at the lower
			// boundary up to pUpper.
			SubEdge3d subEdge = new SubEdge3d(pBound, pUpper, levelIndex);
			addSubEdgeIfValid(edge, subEdge);
			return;
		}

		// streicht aus dem Interval raus
		if (interval.contains(pLower.getZ()))
		{
			// pLower liegt im Interval

			final Point3d pBound = getIntersectionPoint(pLower, pUpper, interval.getUpperBoundary());

			// The edge leaves the interval at the top, so the piece runs from pLower up to the cut
			// at the upper boundary.
			SubEdge3d subEdge = new SubEdge3d(pLower, pBound, levelIndex);
			addSubEdgeIfValid(edge, subEdge);
			return;
		}
		// This is reached only if the interval tests leave the z values unclassified.
		throw new RuntimeException("Unmöglicher Fall bei Höhenschnitt von Kante und Interval pLower="
				+ pLower
				+ " pUpper="
				+ pUpper
				+ " interval="
				+ interval);
	}

	private static void addSubEdgeIfValid(final Edge3d edge, final SubEdge3d subEdge)
	{
		// A cut landing exactly on an end point gives a zero-length piece, which is not stored.
		if (subEdge.getPoint1().equals(subEdge.getPoint2()))
		{
			return;
		}
		edge.addSubEdge(subEdge);
	}

	public static Point3d getIntersectionPoint(final Point3d p1, final Point3d p2, final double z)
	{
		// Example: p1 at z 0, p2 at z 10 and a cut at z 4 give t = 0.4, so x and y lie 40 percent
		// of the way from p1 to p2.
		double t = (z - p1.getZ()) / (p2.getZ() - p1.getZ());
		double xt = p1.getX() + (p2.getX() - p1.getX()) * t;
		double yt = p1.getY() + (p2.getY() - p1.getY()) * t;

		Point3d p = new Point3d(xt, yt, z);
		// A cut that falls on an end point returns that existing point instance, so equal points
		// stay one object.
		if (p.equals(p1))
		{
			return p1;
		}
		if (p.equals(p2))
		{
			return p2;
		}
		return p;
	}
}
