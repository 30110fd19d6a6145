/*
 * Read access to a polygon's points, its holes and the index of the level it belongs to.
 */
package de.gallanix.gis.algorithm.iso.primitives;

public interface IIsoPolygon {
  int getHoleCount();

  int getPointCount();

  IIsoPoint getPoint(int index);

  IIsoPolygon getHole(int index);

  int getLevelIndex();

  boolean isHole();

  boolean hasHoles();
}
