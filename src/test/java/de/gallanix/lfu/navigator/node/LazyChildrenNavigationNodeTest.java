/*
 * A node subclass counts its createChildren calls and adds one child per call, so the tests can
 * see when children are made. Asking for the child count creates them, invalidating drops them
 * without creating new ones, and the next count creates them again. Each test gets a fresh node
 * and counter from its own test instance.
 */
package de.gallanix.lfu.navigator.node;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import de.gallanix.cadenza.core.navigator.NodeId;
import de.gallanix.cadenza.core.operation.progress.IRunnableContextFactory;

import org.junit.Test;

/** Invalidated children are created again when next asked for, and not while they are dropped. */
public class LazyChildrenNavigationNodeTest
{
  private int created;

  private final LazyChildrenNavigationNode node = new LazyChildrenNavigationNode(
      new DefaultNavigationNodeConfiguration(new NodeId("dir"), "dir"))
  {
    private static final long serialVersionUID = 1L;

    @Override
    protected void createChildren(IRunnableContextFactory progressMonitorFactory)
    {
      // Each call numbers its child with the running count, giving file1 and then file2, and marks
      // the children initialized.
      created++;
      add(new DefaultNavigationNode(new NodeId("file" + created), "file"));
      setChildrenInitialized();
    }
  };

  @Test
  public void invalidatedChildrenAreCreatedAgainWhenNextAskedFor()
  {
    // This first child-count request triggers creation.
    assertEquals(1, node.getChildCount());

    node.invalidateChildren();
    assertEquals(1, created);
    assertFalse(node.isChildrenInitialized());

    assertEquals(1, node.getChildCount());
    assertEquals(2, created);
  }

  @Test
  public void invalidatingChildrenNotYetCreatedDoesNotCreateThem()
  {
    node.invalidateChildren();
    // Invalidating before any request leaves the count at 0.
    assertEquals(0, created);
  }
}
