/*
 * Callbacks for the edit handle types: one method for each of the eight compass handles, plus
 * inside and outside of the box. Each method receives the visited type itself.
 */
package de.gallanix.smartgraphics.handle;

/**
 * Called back by {@link EditHandleType#accept(IEditHandleTypeVisitor)} with the visited type.
 */
public interface IEditHandleTypeVisitor {

  public void visitOutside(EditHandleType type);

  public void visitInside(EditHandleType type);

  public void visitNorth(EditHandleType type);

  public void visitNorthEast(EditHandleType type);

  public void visitEast(EditHandleType type);

  public void visitSouthEast(EditHandleType type);

  public void visitSouth(EditHandleType type);

  public void visitSouthWest(EditHandleType type);

  public void visitWest(EditHandleType type);

  public void visitNorthWest(EditHandleType type);
}
