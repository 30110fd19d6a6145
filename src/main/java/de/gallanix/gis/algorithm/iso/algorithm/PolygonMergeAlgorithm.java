/*
 * Runs five clean-up stages on a scene in a fixed order and reports one progress unit after each:
 * merging disjoint polygons together with collecting them, optimising, merging polygons with
 * themselves, splitting holes, and optimising again. All stages change the same scene object.
 */
package de.gallanix.gis.algorithm.iso.algorithm;

import de.gallanix.gis.algorithm.iso.primitives.TriangleScene;

import net.gallanix.commons.core.progress.IProgressMonitor;

public class PolygonMergeAlgorithm implements IPolygonMergeAlgorithm
{
  @Override
  public int getSubTaskCount()
  {
    // This must equal the number of worked(1) calls in mergePolygons, which is 5.
    return 5;
  }

  @Override
  public void mergePolygons( final IProgressMonitor progressMonitor, final TriangleScene simpleTriangulatedPolygonScene )
  {
    progressMonitor.subTask( "Verbinde Teilflächen" );
    new TriangleSceneDisjunctPolygonMergingAlgorithm().perform( simpleTriangulatedPolygonScene );
    // Collecting runs right after the disjoint merge, inside the same progress step.
    new TriangleScenePolygonCollector().perform( simpleTriangulatedPolygonScene );
    progressMonitor.worked( 1 );

    progressMonitor.subTask( "Optimiere Flächen" );
    new TriangleScenePolygonOptimizationAlgorithm( new PolygonOptimizationAlgorithm() ).perform( simpleTriangulatedPolygonScene );
    progressMonitor.worked( 1 );

    progressMonitor.subTask( "Verbinde Flächen mit sich selbst" );
    new TriangleSceneSamePolygonMergingAlgorithm().perform( simpleTriangulatedPolygonScene );
    progressMonitor.worked( 1 );

    progressMonitor.subTask( "Trenne Löcher" );
    new TriangleSceneHoleSplittingAlgorithm().perform( simpleTriangulatedPolygonScene );
    progressMonitor.worked( 1 );

    progressMonitor.subTask( "Optimiere Flächen" );
    // This second optimisation also cleans the holes created by the hole-splitting step.
    new TriangleScenePolygonOptimizationAlgorithm( new PolygonOptimizationAlgorithm() ).perform( simpleTriangulatedPolygonScene );
    progressMonitor.worked( 1 );
  }
}
