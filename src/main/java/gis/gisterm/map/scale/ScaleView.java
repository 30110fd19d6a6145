package gis.gisterm.map.scale;

import gis.gisterm.gcore.DisplayScaleListener;
import gis.gisterm.map.IGisView;

/**
 * A scale display; as a display scale listener it is also told when the display scale changes.
 */
public interface ScaleView extends DisplayScaleListener {

  /**
   * Sets the new map view.
   * 
   * @param core
   *        the new map view
   */
  public abstract void setModel(final IGisView core);

  /**
   * Sets the scale to show.
   * 
   * @param scale
   *        the scale
   */
  public abstract void setScale(final double scale);

  /**
   * Starts the dialog to change the scale.
   */
  public abstract void startDialog(final IGisView core);

}
