/*
 * Collects disposables and disposes them last added first; the list is then cleared, so a second
 * dispose call does nothing until more are added.
 */
package net.gallanix.commons.swing.component;

import java.util.ArrayList;
import java.util.List;

/**
 * Disposes all disposables added to it, the last added first.
 */
public class AggregatedDisposable implements IDisposable
{
  private final List<IDisposable> disposables = new ArrayList<IDisposable>();

  public void add(final IDisposable disposable)
  {
    disposables.add(disposable);
  }

  @Override
  public void dispose()
  {
    for (int i = disposables.size() - 1; i >= 0; i--)
    {
      disposables.get(i).dispose();
    }
    disposables.clear();
  }
}
