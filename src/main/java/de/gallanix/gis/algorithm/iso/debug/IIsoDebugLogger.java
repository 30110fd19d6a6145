package de.gallanix.gis.algorithm.iso.debug;

import de.gallanix.gis.algorithm.iso.primitives.Polygon3d;
import de.gallanix.gis.algorithm.iso.primitives.PolygonPointSharingSequence;
import de.gallanix.gis.algorithm.iso.primitives.TriangleScene;

/*
 * This interface allows to fetch debug output from anywhere in the algorithm
 * but also gives the possibility to completely remove any concrete
 * implementations of such a logger for performance optimization.
 */
public interface IIsoDebugLogger {

  /**
   * Implementations may discard every call, so callers must not depend on any output or side
   * effect from this interface.
   */
  public void log( TriangleScene triangleScene );

  public void log( String message );

  public void log( PolygonPointSharingSequence polygonPointSharingSequence );

  public void log( Polygon3d polygon );

  /**
   * In the logging implementation, this writes the scene as source lines that rebuild its
   * triangles from a shared point array.
   */
  public void logTriangleScene( TriangleScene verticalPolygonCreator );

}
