package net.gallanix.commons.core.model.listener;

/** Notified when the state of a model changed. */
public interface IChangeListener
{
  void stateChanged();
}
