package net.gallanix.commons.core.progress;

/** Notified when an observable cancelable is canceled. */
public interface ICanceledListener
{
  void canceled();
}
