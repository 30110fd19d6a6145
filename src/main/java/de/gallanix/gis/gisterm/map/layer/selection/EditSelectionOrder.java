package de.gallanix.gis.gisterm.map.layer.selection;

import net.gallanix.commons.core.util.Ensure;

/**
 * Specifies the order in which edit and standard selection are used in order to pick map objects.
 */
public abstract class EditSelectionOrder {

  /**
   * Specifies that the layer prefers selection over edit selection
   */
  public static final EditSelectionOrder SELECTION_BEFORE_EDIT_SELECTION = new EditSelectionOrder(
      "selectionBeforeEditSelection") {
    @Override
    public void accept(IEditSelectionOrderVisitor visitor) {
      visitor.visitSelectionBeforeEditSelection(this);
    }
  };

  /**
   * Specifies that the layer prefers edit selection over selection
   */
  public static final EditSelectionOrder EDIT_SELECTION_BEFORE_SELECTION = new EditSelectionOrder(
      "editSelectionBeforeSelection") {
    @Override
    public void accept(IEditSelectionOrderVisitor visitor) {
      visitor.visitEditSelectionBeforeSelection(this);
    }
  };

  /**
   * Specifies that the layer (and its children) combines the results of unioned edit and standard
   * selection
   */
  public static final EditSelectionOrder COMBINED = new EditSelectionOrder("combined") {
    @Override
    public void accept(IEditSelectionOrderVisitor visitor) {
      visitor.visitCombinedSelection(this);
    }
  };

  private final String name;

  /**
   * A public constructor lets callers create further orders, but a visitor only distinguishes them
   * through accept.
   */
  public EditSelectionOrder(String name) {
    Ensure.ensureArgumentNotNull(name);
    this.name = name;
  }

  @Override
  public String toString() {
    return "EditSelectionOrder{" + name + "}";
  }

  public abstract void accept(IEditSelectionOrderVisitor visitor);
}
