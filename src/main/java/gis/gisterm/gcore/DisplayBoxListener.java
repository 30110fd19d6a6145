/*
 * Callback for receivers of display-box events.
 */
package gis.gisterm.gcore;

import java.util.EventListener;

/**
 * @deprecated
 */
@Deprecated
public interface DisplayBoxListener extends EventListener {
  public void boxActionPerformed(final DisplayBoxEvent event);
}
