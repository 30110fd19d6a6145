package gis.gisterm.gcore.display.mode;

/**
 * Lets an object report the numeric display mode it stands for.
 */
public interface IDisplayModeCodeProvider {

  /**
   * Returns the display mode number of this provider.
   */
  public int getDisplayModeConstant();

}
