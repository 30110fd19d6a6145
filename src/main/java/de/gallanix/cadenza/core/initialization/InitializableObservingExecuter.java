/*
 * Listens to the change events of several initializables and runs a block the first time all of
 * them report being initialized. attach registers the listener with each one and then checks once
 * straight away, so a set that is already complete runs at once. After that single run the
 * listener removes itself from every initializable, and any throwable from the block goes to the
 * central exception handling.
 */
package de.gallanix.cadenza.core.initialization;

import net.gallanix.commons.core.exception.CentralExceptionHandling;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.IExceptionThrowingBlock;

/**
 * Runs a block once, as soon as all given initializables are initialized.
 */
public class InitializableObservingExecuter implements IChangeListener
{
  private final IInitializable[] initializables;
  private final IExceptionThrowingBlock<?> block;
  private boolean executed;

  private InitializableObservingExecuter(
      final IInitializable[] initializables,
      final IExceptionThrowingBlock<?> block)
  {
    // The array is cloned so that later changes to the caller's array do not alter which
    // initializables are checked.
    this.initializables = initializables.clone();
    this.block = block;
  }

  /** Runs the block now if all are initialized, otherwise when the last one becomes so. */
  public static void attach(final IInitializable[] initializables, final IExceptionThrowingBlock<?> block)
  {
    final InitializableObservingExecuter executer = new InitializableObservingExecuter(initializables, block);
    for (final IInitializable initializable : initializables)
    {
      initializable.addChangeListener(executer);
    }
    // This first check covers initializables that were complete before the listener was added;
    // with an empty array the block runs here.
    executer.stateChanged();
  }

  public void stateChanged()
  {
    // The flag is tested and set under the lock, so concurrent change events run the block only
    // once; the block itself runs outside the lock.
    synchronized (this)
    {
      if (executed || !isAllInitialized())
      {
        return;
      }
      executed = true;
    }
    for (final IInitializable initializable : initializables)
    {
      initializable.removeChangeListener(this);
    }
    try
    {
      block.execute();
    }
    catch (final Throwable e)
    {
      CentralExceptionHandling.getInstance().handle(e);
    }
  }

  private boolean isAllInitialized()
  {
    for (final IInitializable initializable : initializables)
    {
      if (!initializable.isInitialized())
      {
        return false;
      }
    }
    return true;
  }
}
