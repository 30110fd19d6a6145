/*
 * Creates the point-sharing iterator used by the merging and hole-splitting algorithms, as a new
 * instance on each call.
 */
package de.gallanix.gis.algorithm.iso.algorithm;

import de.gallanix.gis.algorithm.iso.primitives.Polygon3d;

public class PolygonPointSharingIteratorFactory
{
	public static IPolygonPointSharingIterator createIterator(final Polygon3d polygon1,
																														final Polygon3d polygon2)
	{
		return new PolygonPointSharingIterator(polygon1, polygon2);
	}
}
