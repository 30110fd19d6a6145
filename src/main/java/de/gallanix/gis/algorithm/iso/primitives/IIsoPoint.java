/*
 * Read access to a point's x, y and z coordinates.
 */
package de.gallanix.gis.algorithm.iso.primitives;

public interface IIsoPoint {
  double getX();

  double getY();

  double getZ();
}
