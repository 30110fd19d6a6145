package gis.gistermserver.raster;

import net.gallanix.commons.core.progress.IProgressMonitor;

/**
 * Splits raster progress into the whole run and a single task, and adds a text history.
 */
public interface IRasterProgressIndicator {

  /**
   * ask for overall progress indicator
   * 
   * @return ProgressIndicator
   */
  IProgressMonitor getOverallProgressMonitor();

  /**
   * gets progress-indicator for a single task to measure it's progress directly
   * 
   * @return ProgressIndicator
   */
  IProgressMonitor getSubProgressMonitor();

  /**
   * allows appending log-messages in a progress-history
   */
  void append(String message);
}
