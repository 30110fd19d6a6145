/*
 * One callback per FillStyle constant; FillStyle.accept calls exactly the matching one and passes
 * that constant in.
 */
package de.gallanix.gis.gisterm.gfx.common.fill;

public interface IFillStyleVisitor {

  void visitSolid(FillStyle style);

  void visitTransparent(FillStyle style);

  void visitHorizontal(FillStyle style);

  void visitVertical(FillStyle style);

  void visitDiagonalUp(FillStyle style);

  void visitDiagonalDown(FillStyle style);

  void visitCross(FillStyle style);

  void visitDiagonalCross(FillStyle style);

  void visitLightGray(FillStyle style);

  void visitGray(FillStyle style);

  void visitDarkGray(FillStyle style);
}
