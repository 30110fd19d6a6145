package de.gallanix.lib.gui.container;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.gallanix.commons.swing.layout.grid.IDialogComponent;

/**
 * The rows of a dialog component container: made by the factory, added and removed by the user.
 */
public class DefaultDialogComponentContainerModel
{
  private IDialogComponentFactory factory;
  private final List<IDialogComponent> components = new ArrayList<IDialogComponent>();
  private final List<ChangeListener> listeners = new ArrayList<ChangeListener>();

  /** Sets the factory; the rows made by an earlier factory are removed. */
  public void setFactory(final IDialogComponentFactory factory)
  {
    while (!components.isEmpty())
    {
      removeComponent(components.get(components.size() - 1));
    }
    this.factory = factory;
    fireChanged();
  }

  public IDialogComponentFactory getFactory()
  {
    return factory;
  }

  public IDialogComponent[] getComponents()
  {
    return components.toArray(new IDialogComponent[components.size()]);
  }

  /** Adds a row made by the factory. */
  public IDialogComponent addComponent()
  {
    if (factory == null)
    {
      throw new IllegalStateException("No factory set");
    }
    final IDialogComponent component = factory.createDialogComponent();
    components.add(component);
    factory.componentAdded(component);
    fireChanged();
    return component;
  }

  public void removeComponent(final IDialogComponent component)
  {
    if (components.remove(component))
    {
      factory.componentRemoved(component);
      fireChanged();
    }
  }

  public void addChangeListener(final ChangeListener listener)
  {
    listeners.add(listener);
  }

  private void fireChanged()
  {
    final ChangeEvent event = new ChangeEvent(this);
    for (final ChangeListener listener : new ArrayList<ChangeListener>(listeners))
    {
      listener.stateChanged(event);
    }
  }
}
