/*
 * Shows or hides a theme navigator view and switches its wait cursor.
 */
package de.gallanix.gis.gisterm.navigator.view;

import java.awt.Component;

public interface IThemeNavigatorView {

  public void setVisible(Component parentComponent, boolean visible);
  
  public void setWaitCursor(boolean waitCursor);

}
