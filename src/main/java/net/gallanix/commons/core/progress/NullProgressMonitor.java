package net.gallanix.commons.core.progress;

/** A progress monitor that ignores all progress and is never canceled. */
public class NullProgressMonitor implements IProgressMonitor
{
  @Override
  public void beginTask(String name, int totalWork)
  {
  }

  @Override
  public void beginTaskWithUnknownTotalWork(String name)
  {
  }

  @Override
  public void subTask(String name)
  {
  }

  @Override
  public void worked(int work)
  {
  }

  @Override
  public void done()
  {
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
