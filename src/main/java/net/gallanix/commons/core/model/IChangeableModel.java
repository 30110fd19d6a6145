package net.gallanix.commons.core.model;

import net.gallanix.commons.core.model.listener.IChangeListener;

/** A model that notifies change listeners when its state changes. */
public interface IChangeableModel
{
  void addChangeListener(IChangeListener listener);

  void removeChangeListener(IChangeListener listener);
}
