/*
 * One callback per DPosition constant; each constant's accept calls only its matching method.
 */
package de.gallanix.cadenza.diag;

/**
 * Visits the positions of {@link DPosition}.
 */
public interface DPositionVisitor
{
  void visitCenter();

  void visitNorth();

  void visitNorthEast();

  void visitEast();

  void visitSouthEast();

  void visitSouth();

  void visitSouthWest();

  void visitWest();

  void visitNorthWest();
}
