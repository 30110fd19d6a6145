/*
 * Visitor with one callback per edit selection order constant; each order's accept calls the
 * matching callback.
 */
package de.gallanix.gis.gisterm.map.layer.selection;

public interface IEditSelectionOrderVisitor {
  public void visitSelectionBeforeEditSelection(EditSelectionOrder order);

  public void visitEditSelectionBeforeSelection(EditSelectionOrder order);

  public void visitCombinedSelection(EditSelectionOrder order);
}
