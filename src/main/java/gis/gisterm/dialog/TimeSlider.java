/*
 * Progress monitor offered as a GisTerm service, with four deprecated slider-style methods for
 * position and range.
 */
package gis.gisterm.dialog;

import gis.gisterm.GisTermService;

import net.gallanix.commons.core.progress.IProgressMonitor;

public interface TimeSlider extends GisTermService, IProgressMonitor {

  @Deprecated
  void reset();

  @Deprecated
  void setValue(int i);

  @Deprecated
  void setMaximum(int maximum);

  @Deprecated
  int getValue();

}
