/*
 * Holds the context menu action factories of one session. Factories are added over time and are
 * asked in insertion order each time actions are built for a selection of nodes. The copy-on-write
 * list lets factories be added while createActions is iterating.
 */
package de.gallanix.cadenza.navigator.module;

import de.gallanix.cadenza.core.model.IAdditionalSessionData;
import de.gallanix.cadenza.pro.navigator.INavigatorAction;
import de.gallanix.cadenza.pro.navigator.node.INavigationNode;
import de.gallanix.cadenza.pro.view.navigator.extension.INavigatorNodeActionFactory;
import de.gallanix.lfu.navigator.extension.INavigatorNodeActionProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.gallanix.commons.core.util.Ensure;

/**
 * The factories of the context menu actions of navigator nodes of a session.
 */
public class NavigationNodeContextMenuActionFactoryRegistry implements IAdditionalSessionData, INavigatorNodeActionProvider
{
  /**
   * Iteration in createActions works on a snapshot, so a factory added concurrently causes no
   * ConcurrentModificationException. The same factory may be added twice.
   */
  private final List<INavigatorNodeActionFactory> factories = new CopyOnWriteArrayList<INavigatorNodeActionFactory>();

  public void addActionFactory(final INavigatorNodeActionFactory factory)
  {
    Ensure.ensureArgumentNotNull(factory);
    factories.add(factory);
  }

  public List<INavigatorNodeActionFactory> getActionFactories()
  {
    // Returns a copy, so callers cannot change the registry through the returned list.
    return new ArrayList<INavigatorNodeActionFactory>(factories);
  }

  /** The actions the factories offer for the selected nodes, in the order of the factories. */
  public List<INavigatorAction> createActions(final INavigationNode[] selectedNodes)
  {
    final List<INavigatorAction> actions = new ArrayList<INavigatorAction>();
    for (final INavigatorNodeActionFactory factory : factories)
    {
      final INavigatorAction action = factory.createAction(selectedNodes);
      // Null results are dropped, so the list holds only actions. With no factories, the result is
      // an empty list.
      if (action != null)
      {
        actions.add(action);
      }
    }
    return actions;
  }
}
