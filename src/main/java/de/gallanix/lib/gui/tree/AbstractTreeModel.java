package de.gallanix.lib.gui.tree;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;

/**
 * Base of tree models: keeps the listeners and tells them about changes.
 */
public abstract class AbstractTreeModel implements TreeModel
{
  private final List<TreeModelListener> listeners = new ArrayList<TreeModelListener>();

  @Override
  public void addTreeModelListener(final TreeModelListener listener)
  {
    listeners.add(listener);
  }

  @Override
  public void removeTreeModelListener(final TreeModelListener listener)
  {
    listeners.remove(listener);
  }

  /** Tells the listeners that the structure below the node at the path changed. */
  protected void fireTreeStructureChanged(final Object source, final Object[] path, final int[] childIndices,
      final Object[] children)
  {
    final TreeModelEvent event = new TreeModelEvent(source, path, childIndices, children);
    for (final TreeModelListener listener : new ArrayList<TreeModelListener>(listeners))
    {
      listener.treeStructureChanged(event);
    }
  }

}
