/*
 * Creates a Swing action for a display toolbar from its toolbar model.
 */
package gis.gisterm.moduleobject;

import de.gallanix.gisterm.pro.display.toolbar.DisplayToolbarModel;

import javax.swing.Action;

public interface IDisplayToolbarActionFactory {

  public Action createAction(final DisplayToolbarModel toolbarModel);
}
