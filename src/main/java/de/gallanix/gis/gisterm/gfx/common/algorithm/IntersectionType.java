/*
 * Named constants for the outcome of a segment intersection test, as returned by LineIntersector;
 * equals is not overridden, so results are compared by identity, and toString gives the name.
 */
package de.gallanix.gis.gisterm.gfx.common.algorithm;

public class IntersectionType {

  public static final IntersectionType COLLINEAR = new IntersectionType("Collinear");
  public static final IntersectionType DO_INTERSECT = new IntersectionType("DoIntersect");
  public static final IntersectionType DONT_INTERSECT = new IntersectionType("DontIntersect");

  private final String name;

  public IntersectionType(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }

}
