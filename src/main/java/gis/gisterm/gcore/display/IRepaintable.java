/*
 * Callback that the validation manager invokes to run a delayed repaint.
 */
package gis.gisterm.gcore.display;

public interface IRepaintable {	
  void repaint();
}
