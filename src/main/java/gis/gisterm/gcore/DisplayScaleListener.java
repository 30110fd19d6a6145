/*
 * Listener interface whose single callback receives DisplayScaleEvent instances.
 */
package gis.gisterm.gcore;

import java.util.EventListener;

public interface DisplayScaleListener extends EventListener 
{
  public void scaleActionPerformed(DisplayScaleEvent e);
}
