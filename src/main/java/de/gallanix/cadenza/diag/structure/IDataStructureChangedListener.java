package de.gallanix.cadenza.diag.structure;

/**
 * Told when the data of a chart changed their shape: other rows, columns or coordinates.
 */
public interface IDataStructureChangedListener
{
  void dataStructureChanged();
}
