/*
 * Gives every logging method an empty body, so passing this logger turns all debug output off at
 * the cost of a bare call.
 */
package de.gallanix.gis.algorithm.iso.debug;

import de.gallanix.gis.algorithm.iso.primitives.Polygon3d;
import de.gallanix.gis.algorithm.iso.primitives.PolygonPointSharingSequence;
import de.gallanix.gis.algorithm.iso.primitives.TriangleScene;

public class NullIsoDebugLogger implements IIsoDebugLogger {

  @Override
  public void log( TriangleScene triangleScene ) {
  }

  @Override
  public void log( String message ) {
  }

  @Override
  public void log( PolygonPointSharingSequence polygonPointSharingSequence ) {
  }

  @Override
  public void log( Polygon3d polygon ) {
  }

  @Override
  public void logTriangleScene( TriangleScene verticalPolygonCreator ) {
  }

}
