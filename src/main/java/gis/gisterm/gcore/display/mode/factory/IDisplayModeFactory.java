/*
 * Declares a factory that reports an int display-mode constant, says whether it recognises a given
 * DisplayMode, and builds one bound to a scale-listenable source.
 */
package gis.gisterm.gcore.display.mode.factory;

import gis.gisterm.gcore.IDisplayScaleListenable;
import gis.gisterm.gcore.display.mode.DisplayMode;

public interface IDisplayModeFactory {

  public int getDisplayModeConstant();

  public DisplayMode createDisplayMode(IDisplayScaleListenable displayScaleListenable);

  public boolean knowsConstantFor(DisplayMode constant);

  boolean createsDisplayMode();
}
