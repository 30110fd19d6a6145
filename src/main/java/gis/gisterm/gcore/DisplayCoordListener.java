/*
 * Callback receiving display coordinate events through coordActionPerformed.
 */
package gis.gisterm.gcore;

import java.util.EventListener;

public interface DisplayCoordListener extends EventListener {
  public void coordActionPerformed(DisplayCoordEvent e);
}
