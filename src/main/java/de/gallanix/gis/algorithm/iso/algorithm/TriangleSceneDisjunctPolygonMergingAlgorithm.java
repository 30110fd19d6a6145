/*
 * Merges neighbouring polygons of the same level across the sub-edges they share. Each sub-edge
 * bordered by exactly two distinct polygons goes to mergePolygonsAtSubEdge. That method asks the
 * point-sharing iterator for shared runs and DisjunctPolygonMergingAlgorithm for a merged polygon.
 * The first result replaces both polygons on all their sub-edges. Sub-edges are visited in order,
 * so a merged polygon can be merged again at later sub-edges.
 */
package de.gallanix.gis.algorithm.iso.algorithm;

import de.gallanix.gis.algorithm.iso.primitives.Edge3d;
import de.gallanix.gis.algorithm.iso.primitives.Polygon3d;
import de.gallanix.gis.algorithm.iso.primitives.PolygonPointSharingSequence;
import de.gallanix.gis.algorithm.iso.primitives.SubEdge3d;
import de.gallanix.gis.algorithm.iso.primitives.TriangleScene;

import java.util.Iterator;

/**
 * Fügt an jeder Subkante paarweise zwei angrenzende Polygone desselben Levels zusammen.
 */
public class TriangleSceneDisjunctPolygonMergingAlgorithm
{
	private final DisjunctPolygonMergingAlgorithm mergingAlgorithm = new DisjunctPolygonMergingAlgorithm();

	public void perform(final TriangleScene triangleScene)
	{
		aggregatePolygonsAlongSubEdges(triangleScene);
	}

	private void aggregatePolygonsAlongSubEdges(final TriangleScene triangleScene)
	{
		for (final Edge3d edge : triangleScene.getEdges())
		{
			for (int subEdgeIndex = 0; subEdgeIndex < edge.getSubEdges().size(); ++subEdgeIndex)
			{
				final SubEdge3d subEdge = edge.getSubEdges().get(subEdgeIndex);
				mergePolygonsAtSubEdge(subEdge);
			}
		}
	}

	public void mergePolygonsAtSubEdge(final SubEdge3d subEdge)
	{
		// A sub-edge bordered by any number of polygons other than two is left as it is.
		if (subEdge.getPolygonCount() != 2)
		{
			return;
		}

		final Iterator<Polygon3d> polygons = subEdge.getPolygons().iterator();
		final Polygon3d polygon1 = polygons.next();
		final Polygon3d polygon2 = polygons.next();

		// Both slots can hold the same polygon, and that polygon is not merged with itself here.
		if (polygon1 == polygon2)
		{
			return;
		}

		if (polygon1.getLevelIndex() != polygon2.getLevelIndex())
		{
			throw new RuntimeException("Cannot merge two polygons having different level: " + polygon1.getLevelIndex()
					+ " " + polygon2.getLevelIndex());
		}

		final IPolygonPointSharingIterator iterator = PolygonPointSharingIteratorFactory.createIterator(polygon1,
																																																		polygon2);

		// Runs are tried in order until one yields a merged polygon; if none does, the two
		// polygons stay separate.
		while (true)
		{
			final PolygonPointSharingSequence sequence = iterator.next();
			if (sequence == null)
			{
				break;
			}

			final Polygon3d mergedPolygon = mergingAlgorithm.perform(sequence);
			if (mergedPolygon != null)
			{
				if (!mergedPolygon.isOrientationPositive())
				{
					mergedPolygon.invertOrientation();
				}

				mergedPolygon.setLevelIndex(polygon1.getLevelIndex());

				// Only the first successful merge is applied, because afterwards polygon1 and
				// polygon2 are no longer on their sub-edges.
				replacePolygons(polygon1, polygon2, mergedPolygon);
				break;
			}
		}
	}

	private void replacePolygons(final Polygon3d polygon1, final Polygon3d polygon2, final Polygon3d newPolygon)
	{
		if (polygon1.getLevelIndex() != polygon2.getLevelIndex())
		{
			throw new IllegalArgumentException("Cannot replace two polygons having different level: "
					+ polygon1.getLevelIndex() + " " + polygon2.getLevelIndex());
		}

		// Each sub-edge of both polygons now refers to the merged polygon, so later sub-edges see
		// it and can merge it further.
		for (int i = 0; i < polygon1.getSubEdges().size(); ++i)
		{
			final SubEdge3d subEdge = polygon1.getSubEdges().get(i);
			subEdge.getPolygons().remove(polygon1);
			subEdge.getPolygons().add(newPolygon);
			newPolygon.addSubEdge(subEdge);
		}

		for (int i = 0; i < polygon2.getSubEdges().size(); ++i)
		{
			final SubEdge3d subEdge = polygon2.getSubEdges().get(i);
			subEdge.getPolygons().remove(polygon2);
			subEdge.getPolygons().add(newPolygon);
			newPolygon.addSubEdge(subEdge);
		}
	}
}
