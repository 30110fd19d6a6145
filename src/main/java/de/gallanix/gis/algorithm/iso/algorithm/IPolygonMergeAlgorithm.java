/*
 * Contract for a pass that merges polygons in a TriangleScene; getSubTaskCount gives how many
 * progress steps the pass reports.
 */
package de.gallanix.gis.algorithm.iso.algorithm;

import de.gallanix.gis.algorithm.iso.primitives.TriangleScene;

import net.gallanix.commons.core.progress.IProgressMonitor;

public interface IPolygonMergeAlgorithm
{
  int getSubTaskCount();

  void mergePolygons( final IProgressMonitor progressMonitor, final TriangleScene simpleTriangulatedPolygonScene );
}
