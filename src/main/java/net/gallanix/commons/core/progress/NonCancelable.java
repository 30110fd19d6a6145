package net.gallanix.commons.core.progress;

/** A cancelable that is never canceled. */
public final class NonCancelable implements IObservableCancelable
{
  private static final NonCancelable INSTANCE = new NonCancelable();

  private NonCancelable()
  {
  }

  public static NonCancelable getInstance()
  {
    return INSTANCE;
  }

  @Override
  public boolean isCanceled()
  {
    return false;
  }

  /** Listeners are not kept: they would never be notified. */
  @Override
  public void addCanceledListener(ICanceledListener listener)
  {
  }

  @Override
  public void removeCanceledListener(ICanceledListener listener)
  {
  }
}
