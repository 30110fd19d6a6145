package de.gallanix.cadenza.core.navigator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.gallanix.commons.core.util.Ensure;

/**
 * The raw navigator trees of a model; they are replaced as a whole when the trees are reloaded,
 * and the reload listeners are told before and after.
 */
public class RawNavigatorTreeProviderList implements IRawNavigatorTreeList
{
  private final List<INavigatorTreeReloadListener> listeners = new CopyOnWriteArrayList<INavigatorTreeReloadListener>();
  private volatile List<IRawNavigatorTree> trees = new ArrayList<IRawNavigatorTree>();

  public void addReloadListener(final INavigatorTreeReloadListener listener)
  {
    Ensure.ensureArgumentNotNull(listener);
    listeners.add(listener);
  }

  public void removeReloadListener(final INavigatorTreeReloadListener listener)
  {
    listeners.remove(listener);
  }

  /**
   * Tells the listeners that the trees are built anew; called before the new trees are made, so
   * that the listeners which their makers add stay.
   */
  public void fireReloading()
  {
    for (final INavigatorTreeReloadListener listener : listeners)
    {
      listener.navigatorTreesReloading();
    }
  }

  /** Replaces the trees by the new ones, telling the listeners. */
  public void setRawNavigatorTrees(final List<IRawNavigatorTree> newTrees)
  {
    trees = new ArrayList<IRawNavigatorTree>(newTrees);
    for (final INavigatorTreeReloadListener listener : listeners)
    {
      listener.navigatorTreesReloaded();
    }
  }

  public int getRawNavigatorTreeCount()
  {
    return trees.size();
  }

  public IRawNavigatorTree getRawNavigatorTree(final int index)
  {
    return trees.get(index);
  }
}
