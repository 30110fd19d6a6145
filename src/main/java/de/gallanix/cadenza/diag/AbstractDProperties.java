package de.gallanix.cadenza.diag;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Base of chart property beans: tells listeners of every changed property, with this bean as the
 * event source.
 */
public abstract class AbstractDProperties
{
  private final PropertyChangeSupport support = new PropertyChangeSupport(this);

  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    support.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    support.removePropertyChangeListener(listener);
  }

  protected void firePropertyChange(String name, Object oldValue, Object newValue)
  {
    support.firePropertyChange(name, oldValue, newValue);
  }
}
