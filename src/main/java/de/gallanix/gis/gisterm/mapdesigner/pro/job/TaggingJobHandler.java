package de.gallanix.gis.gisterm.mapdesigner.pro.job;

/**
 * Marks whether a job is running, so that changes caused by the job itself can be ignored. Jobs
 * do not nest: starting while running, or finishing while idle, is an error.
 */
public class TaggingJobHandler implements IJobHandler {

  private boolean running;

  @Override
  public boolean isRunning() {
    return running;
  }

  @Override
  public void start() {
    if (running) {
      throw new IllegalStateException("A job is already running."); //$NON-NLS-1$
    }
    running = true;
  }

  @Override
  public void finish() {
    if (!running) {
      throw new IllegalStateException("No job is running."); //$NON-NLS-1$
    }
    running = false;
  }
}
