package de.gallanix.cadenza.core.util.position;

/**
 * Told which of the nine anchors it is given.
 */
public interface IAnchorVisitor
{
  void visitNorthWest(Anchor anchor);

  void visitNorth(Anchor anchor);

  void visitNorthEast(Anchor anchor);

  void visitWest(Anchor anchor);

  void visitCenter(Anchor anchor);

  void visitEast(Anchor anchor);

  void visitSouthWest(Anchor anchor);

  void visitSouth(Anchor anchor);

  void visitSouthEast(Anchor anchor);
}
