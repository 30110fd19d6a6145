/*
 * Callback for receiving DisplayBusyEvent notifications.
 */
package gis.gisterm.gcore;

import java.util.EventListener;

@Deprecated
public interface DisplayBusyListener extends EventListener {
  public void busyActionPerformed(DisplayBusyEvent e);
}
