/*
 * Callbacks that LineDecoration.accept calls, one per decoration, passing itself.
 */
package de.gallanix.gis.gisterm.gfx.common.line;

public interface ILineDecorationVisitor {

  void visitNone(LineDecoration none);

  void visitArrow(LineDecoration arrow);
}
