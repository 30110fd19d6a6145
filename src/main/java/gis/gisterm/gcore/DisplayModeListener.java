/*
 * Callback that receives DisplayModeEvent notifications.
 */
package gis.gisterm.gcore;

import java.util.EventListener;

public interface DisplayModeListener extends EventListener {
  public void modeActionPerformed(DisplayModeEvent e);
}
