/*
 * Fills the scene's aggregated polygon collection with each polygon that borders at least one
 * sub-edge of any scene edge.
 */
package de.gallanix.gis.algorithm.iso.algorithm;

import de.gallanix.gis.algorithm.iso.primitives.Edge3d;
import de.gallanix.gis.algorithm.iso.primitives.Polygon3d;
import de.gallanix.gis.algorithm.iso.primitives.SubEdge3d;
import de.gallanix.gis.algorithm.iso.primitives.TriangleScene;

/**
 * Erzeugt eine Liste aller in der Szene ermittelten Polygone.
 */
public class TriangleScenePolygonCollector
{
	public void perform(final TriangleScene triangleScene)
	{
		collectAggregatedPolygonsInScene(triangleScene);
	}

	private void collectAggregatedPolygonsInScene(final TriangleScene triangleScene)
	{
		for (final Edge3d edge : triangleScene.getEdges())
		{
			for (int subEdgeIndex = 0; subEdgeIndex < edge.getSubEdges().size(); ++subEdgeIndex)
			{
				final SubEdge3d subEdge = edge.getSubEdges().get(subEdgeIndex);
				for (final Polygon3d polygon3d : subEdge.getPolygons())
				{
					// A polygon bordering several sub-edges is offered once per sub-edge, which is
					// why it is added through addUnique and not a plain add.
					triangleScene.getAggregatedPolygons().addUnique(polygon3d);
				}
			}
		}
	}
}
