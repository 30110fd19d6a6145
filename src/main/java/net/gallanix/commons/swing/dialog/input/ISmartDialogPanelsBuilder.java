package net.gallanix.commons.swing.dialog.input;

import net.gallanix.commons.swing.layout.grid.IDialogComponent;

/**
 * Collects the panels of a dialog page, one below the other.
 */
public interface ISmartDialogPanelsBuilder
{
  void add(ISmartDialogPanel panel);

  /** Adds a component that has no input of its own. */
  void add(IDialogComponent component);

  void addVerticalComponentSpacing();
}
