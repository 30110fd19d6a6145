package net.gallanix.commons.swing.dialog.input.text;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;

/**
 * Listens to the values of a dialog and then brings the registered panels up to date, e.g. their
 * preset value lists that depend on other values.
 */
public class UpdateDialogPanelsListener implements IChangeListener
{
  private final List<Runnable> updaters = new ArrayList<Runnable>();
  private boolean updating;

  public void addUpdater(Runnable updater)
  {
    Ensure.ensureArgumentNotNull(updater);
    updaters.add(updater);
  }

  @Override
  public void stateChanged()
  {
    // An update may change values again; that must not start another round.
    if (updating)
    {
      return;
    }
    updating = true;
    try
    {
      for (final Runnable updater : new ArrayList<Runnable>(updaters))
      {
        updater.run();
      }
    }
    finally
    {
      updating = false;
    }
  }
}
