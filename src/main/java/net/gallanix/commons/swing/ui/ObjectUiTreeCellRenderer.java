package net.gallanix.commons.swing.ui;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renders tree nodes with label, icon and tool tip of an object ui; nodes that wrap a user object
 * are shown by that object.
 */
public class ObjectUiTreeCellRenderer extends DefaultTreeCellRenderer
{
  private final IObjectUi<Object> objectUi;

  @SuppressWarnings("unchecked")
  public ObjectUiTreeCellRenderer(final IObjectUi<?> objectUi)
  {
    this.objectUi = (IObjectUi<Object>) objectUi;
  }

  @Override
  public Component getTreeCellRendererComponent(final JTree tree, final Object node, final boolean selected,
      final boolean expanded, final boolean leaf, final int row, final boolean focused)
  {
    final Object value = node instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode) node).getUserObject()
        : node;
    super.getTreeCellRendererComponent(tree, value == null ? "" : objectUi.getLabel(value), selected, expanded, //$NON-NLS-1$
        leaf, row, focused);
    if (value != null && objectUi.getIcon(value) != null)
    {
      setIcon(objectUi.getIcon(value));
    }
    setToolTipText(value == null ? null : objectUi.getToolTipText(value));
    return this;
  }
}
