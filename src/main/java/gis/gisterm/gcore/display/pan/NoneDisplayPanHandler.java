package gis.gisterm.gcore.display.pan;

import gis.gisterm.gcore.Display;

/**
 * Pans without visual feedback; the view changes only on release.
 */
public class NoneDisplayPanHandler extends AbstractDisplayPanHandler {

  public NoneDisplayPanHandler(final Display display) {
    super(display);
  }

  @Override
  protected void indicateWasDragged() {
    // do nothing, don't do any graphical indication
  }

  @Override
  protected void removeDragIndicator() {
    // do nothing, don't do any graphical indication
  }

}
