package de.gallanix.lib.model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Base of models that tell property change listeners about their changes.
 */
public abstract class AbstractPropertyModel
{
  private final transient PropertyChangeSupport support = new PropertyChangeSupport(this);

  public void addPropertyChangeListener(final PropertyChangeListener listener)
  {
    support.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(final PropertyChangeListener listener)
  {
    support.removePropertyChangeListener(listener);
  }

  /** Tells the listeners, unless old and new value are equal. */
  protected void firePropertyChangeEvent(final PropertyChangeEvent event)
  {
    support.firePropertyChange(event);
  }
}
