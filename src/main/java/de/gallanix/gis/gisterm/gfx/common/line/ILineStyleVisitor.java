/*
 * One callback per LineStyle; LineStyle.accept calls the matching one, passing itself.
 */
package de.gallanix.gis.gisterm.gfx.common.line;

public interface ILineStyleVisitor {

  void visitSolid(LineStyle lineStyle);

  void visitDash(LineStyle lineStyle);

  void visitDot(LineStyle lineStyle);

  void visitDashDot(LineStyle lineStyle);

  void visitDashDotDot(LineStyle lineStyle);
}
