/*
 * Lists the runs of consecutive edges that polygon1 shares with polygon2 in the opposite
 * direction. Polygon2's edges go into a map reversed, keyed to their index, so each polygon1 edge
 * is matched by a lookup. A cursor circles polygon1 once, from a start placed past any run that
 * covers point 0. Each next call returns one run, and returns null once the cursor is back at that
 * start.
 */
package de.gallanix.gis.algorithm.iso.algorithm;

import de.gallanix.gis.algorithm.iso.primitives.PointList;
import de.gallanix.gis.algorithm.iso.primitives.Polygon3d;
import de.gallanix.gis.algorithm.iso.primitives.PolygonEdge;
import de.gallanix.gis.algorithm.iso.primitives.PolygonPointSharingSequence;

import java.util.HashMap;
import java.util.Map;

/**
 * Erzeugt eine Iterator, der die zusammenhängenden Sequenzen kanten-parallelelr Punkte aufzählt.
 */
public class PolygonPointSharingIterator implements IPolygonPointSharingIterator
{
	private final Polygon3d polygon1;
	private final Polygon3d polygon2;
	/**
	 * Reversed edges of polygon2, each mapped to the index i of the edge that runs from point i to
	 * point i+1.
	 */
	private final Map<PolygonEdge, Integer> edgeIndices;
	/**
	 * Where the walk begins and must end; the constructor places it after any run covering point
	 * 0, so that run is not split in two.
	 */
	private final int startIndex;
	private int index;
	/**
	 * Keeps the first next call from stopping at once, because the cursor begins on startIndex.
	 */
	private boolean started;

	public PolygonPointSharingIterator(final Polygon3d polygon1, final Polygon3d polygon2)
	{
		this.edgeIndices = new HashMap<PolygonEdge, Integer>();
		this.polygon1 = polygon1;
		this.polygon2 = polygon2;
		addEdgeIndices(polygon2);
		findNextNonMatchingEdge();
		startIndex = index;
	}

	private void addEdgeIndices(final Polygon3d polygon)
	{
		for (int i = 0; i < polygon.getPointCount(); ++i)
		{
			final PolygonEdge edge = createEdge(polygon, i).getInvertedEdge();
			edgeIndices.put(edge, new Integer(i));
		}
	}

	private PolygonEdge createEdge(final Polygon3d polygon, final int edgeIndex)
	{
		final PointList points = polygon.getPoints();
		return new PolygonEdge(points.get(edgeIndex), points.get(polygon.getNormalizedPointIndex(edgeIndex + 1)));
	}

	@Override
	public PolygonPointSharingSequence next()
	{
		if (!findNextMatchingEdge())
		{
			return null;
		}

		final int polygon1StartIndex = index;
		// Polygon1's start point is the end point e+1 of polygon2's edge e, because the stored
		// edge is reversed.
		final int polygon2StartIndex = polygon2.getNormalizedPointIndex(getEdgeIndex() + 1);
		findNextNonMatchingEdge();
		// Edges walked plus one: a run that starts at 3 and leaves index at 5 gives (5-3-1)+2 = 3
		// points.
		final int pointCount = polygon1.getNormalizedPointIndex(index - polygon1StartIndex - 1) + 2;

		final PolygonPointSharingSequence sequence = new PolygonPointSharingSequence(polygon1, polygon2);
		sequence.setPointIndexStart1(polygon1StartIndex);
		sequence.setPointIndexStart2(polygon2StartIndex);
		sequence.setPointCount(pointCount);
		return sequence;
	}

	private int getEdgeIndex()
	{
		return edgeIndices.get(createEdge(polygon1, index)).intValue();
	}

	private void incrementIndex()
	{
		index = polygon1.getNormalizedPointIndex(index + 1);
	}

	/**
	 * Moves to the next matching edge. False once the walk is back at startIndex.
	 */
	private boolean findNextMatchingEdge()
	{
		if (started && index == startIndex)
		{
			return false;
		}
		started = true;
		while (true)
		{
			if (containsEdge())
			{
				return true;
			}
			incrementIndex();
			if (index == startIndex)
			{
				return false;
			}
		}
	}

	private void findNextNonMatchingEdge()
	{
		if (!containsEdge())
		{
			return;
		}
		int edgeIndex = getEdgeIndex();
		incrementIndex();

		while (true)
		{
			if (index == startIndex)
			{
				return;
			}

			if (!containsEdge())
			{
				return;
			}
			final int currentEdgeIndex = getEdgeIndex();
			// While polygon1 is walked forward, a continuing run must step polygon2 backward by
			// one edge.
			if (currentEdgeIndex != polygon2.getNormalizedPointIndex(edgeIndex - 1))
			{
				return;
			}
			edgeIndex = currentEdgeIndex;
			incrementIndex();
		}
	}

	private boolean containsEdge()
	{
		final PolygonEdge edge = createEdge(polygon1, index);
		return edgeIndices.containsKey(edge);
	}
}
