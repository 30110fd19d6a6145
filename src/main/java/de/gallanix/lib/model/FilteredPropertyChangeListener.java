package de.gallanix.lib.model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Property change listener that passes on only the changes of one property.
 */
public abstract class FilteredPropertyChangeListener implements PropertyChangeListener
{
  private final String propertyName;

  protected FilteredPropertyChangeListener(final String propertyName)
  {
    this.propertyName = propertyName;
  }

  @Override
  public final void propertyChange(final PropertyChangeEvent event)
  {
    if (propertyName.equals(event.getPropertyName()))
    {
      handlePropertyChange(event);
    }
  }

  /** Called for changes of the property only. */
  protected abstract void handlePropertyChange(PropertyChangeEvent event);
}
