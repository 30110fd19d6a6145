/*
 * Time slider that does nothing: every setter and lifecycle call is ignored, and getValue always
 * returns 0. Progress calls fall through to NullProgressMonitor.
 */
package gis.services.timeslider;

import gis.gisterm.GisTerm;
import gis.gisterm.dialog.TimeSlider;

import net.gallanix.commons.core.progress.NullProgressMonitor;

/**
 * A null object implementation of a {@link TimeSlider}.
 */
public class NullTimeSlider extends NullProgressMonitor implements TimeSlider {

  @Override
  public void reset() {
  }

  @Override
  public void setMaximum(int maximum) {
  }

  @Override
  public void setValue(int value) {
  }

  @Override
  public int getValue() {
    return 0;
  }

  @Override
  public String getServiceName() {
    // The fixed service name equals the qualified name of the TimeSlider interface.
    return "gis.gisterm.dialog.TimeSlider"; //$NON-NLS-1$
  }

  @Override
  public void destroyService() {
  }

  @Override
  public void initService(GisTerm gisTerm) {
  }

  public void reset(int max) {
  }

}
