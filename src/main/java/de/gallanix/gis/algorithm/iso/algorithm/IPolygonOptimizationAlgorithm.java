/*
 * Contract for a step that changes a single Polygon3d in place.
 */
package de.gallanix.gis.algorithm.iso.algorithm;

import de.gallanix.gis.algorithm.iso.primitives.Polygon3d;

public interface IPolygonOptimizationAlgorithm
{
  void perform( Polygon3d polygon );
}
