/*
 * Replaces each aggregated polygon that touches itself with a polygon that has holes. mergePolygon
 * applies SamePolygonMergingAlgorithm repeatedly, each time to the polygon produced by the
 * previous step. It stops when the point-sharing iterator finds no run that yields a merge.
 */
package de.gallanix.gis.algorithm.iso.algorithm;

import de.gallanix.gis.algorithm.iso.primitives.Polygon3d;
import de.gallanix.gis.algorithm.iso.primitives.PolygonPointSharingSequence;
import de.gallanix.gis.algorithm.iso.primitives.TriangleScene;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Löst Selbstberührungen der aggregierten Polygone auf, indem sie in Polygone mit Löchern umgewandelt werden.
 */
public class TriangleSceneSamePolygonMergingAlgorithm
{
	private final SamePolygonMergingAlgorithm mergingAlgorithm;

	public TriangleSceneSamePolygonMergingAlgorithm()
	{
		this.mergingAlgorithm = new SamePolygonMergingAlgorithm();
	}

	public void perform(final TriangleScene triangleScene)
	{
		final List<Polygon3d> newPolygons = new ArrayList<Polygon3d>();
		for (final Iterator<Polygon3d> i = triangleScene.getAggregatedPolygons().iterator(); i.hasNext();)
		{
			final Polygon3d polygon = i.next();
			final Polygon3d newPolygon = mergePolygon(polygon);
			// Identity comparison: an unchanged polygon stays where it is, and a replaced one is
			// removed through the iterator.
			if (newPolygon != polygon)
			{
				i.remove();
				newPolygons.add(newPolygon);
			}
		}

		// New polygons are added only after the walk ends, so the collection is not changed under
		// its own iterator.
		for (final Iterator<Polygon3d> it = newPolygons.iterator(); it.hasNext();)
		{
			final Polygon3d polygon = it.next();
			triangleScene.getAggregatedPolygons().addUnique(polygon);
		}
	}

	public Polygon3d mergePolygon(final Polygon3d polygon)
	{
		Polygon3d currentPolygon = polygon;
		while (true)
		{
			Polygon3d mergedPolygon = mergeIfPossible(currentPolygon);
			if (mergedPolygon == null)
			{
				// The input itself comes back when no merge applies, which is how perform tells
				// unchanged polygons apart.
				return currentPolygon;
			}
			currentPolygon = mergedPolygon;
		}
	}

	private Polygon3d mergeIfPossible(final Polygon3d polygon)
	{
		final IPolygonPointSharingIterator iterator = PolygonPointSharingIteratorFactory.createIterator(polygon, polygon);

		while (true)
		{
			final PolygonPointSharingSequence sequence = iterator.next();
			if (sequence == null)
			{
				return null;
			}

			final Polygon3d mergedPolygon = mergingAlgorithm.perform(sequence);
			if (mergedPolygon != null)
			{
				// The merged polygon is a new object, so it gets the source polygon's level here.
				mergedPolygon.setLevelIndex(polygon.getLevelIndex());
				return mergedPolygon;
			}
		}
	}
}
