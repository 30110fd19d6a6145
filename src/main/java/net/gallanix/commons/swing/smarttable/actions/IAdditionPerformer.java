package net.gallanix.commons.swing.smarttable.actions;

import java.awt.Component;

/**
 * Adds a row to the model behind a table.
 */
public interface IAdditionPerformer
{
  /** @return whether a row was added (the new last row is then selected) */
  boolean performAdd(Component parentComponent);
}
