package de.gallanix.lfu.navigator.node;

import de.gallanix.cadenza.core.operation.progress.IRunnableContextFactory;

import java.util.Enumeration;

import javax.swing.tree.TreeNode;

import net.gallanix.commons.core.progress.IRunnableContext;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;

/**
 * A navigator node whose children are created when they are first asked for, e.g. when the node
 * is expanded; loading shows a progress dialog. Subclasses create the children in
 * {@link #createChildren(IRunnableContextFactory)} and call {@link #setChildrenInitialized()} once
 * they succeeded; {@link #invalidateChildren()} drops them so that they are created again.
 */
public abstract class LazyChildrenNavigationNode extends DefaultNavigationNode {

  private static final long serialVersionUID = 1L;

  private static final IRunnableContextFactory DIALOG_CONTEXT_FACTORY = new IRunnableContextFactory() {
    @Override
    public IRunnableContext createRunnableContext(String title) {
      return new ProgressMonitorDialog(null, title);
    }
  };

  private boolean childrenInitialized;

  private boolean creatingChildren;

  private IRunnableContextFactory runnableContextFactory = DIALOG_CONTEXT_FACTORY;

  public LazyChildrenNavigationNode(DefaultNavigationNodeConfiguration configuration) {
    super(configuration);
  }

  public void setRunnableContextFactory(IRunnableContextFactory runnableContextFactory) {
    this.runnableContextFactory = runnableContextFactory;
  }

  protected abstract void createChildren(IRunnableContextFactory progressMonitorFactory);

  protected final void setChildrenInitialized() {
    childrenInitialized = true;
  }

  public final boolean isChildrenInitialized() {
    return childrenInitialized;
  }

  /**
   * Removes the children; they are created anew when next asked for.
   */
  public void invalidateChildren() {
    // Removing counts the children through getChildCount, which must not create them first.
    childrenInitialized = true;
    removeAllChildren();
    childrenInitialized = false;
  }

  private void ensureChildren() {
    if (childrenInitialized || creatingChildren) {
      return;
    }
    creatingChildren = true;
    try {
      createChildren(runnableContextFactory);
    }
    finally {
      creatingChildren = false;
    }
  }

  @Override
  public boolean isLeaf() {
    return false;
  }

  @Override
  public int getChildCount() {
    ensureChildren();
    return super.getChildCount();
  }

  @Override
  public TreeNode getChildAt(int index) {
    ensureChildren();
    return super.getChildAt(index);
  }

  @Override
  public Enumeration<TreeNode> children() {
    ensureChildren();
    return super.children();
  }
}
