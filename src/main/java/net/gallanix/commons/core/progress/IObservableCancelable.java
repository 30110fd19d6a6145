package net.gallanix.commons.core.progress;

/** A cancelable that notifies listeners when it gets canceled. */
public interface IObservableCancelable extends ICancelable
{
  void addCanceledListener(ICanceledListener listener);

  void removeCanceledListener(ICanceledListener listener);
}
