/*
 * Lists what the zoom tools need from a map element: its drawing area, its current world box, and
 * a way to zoom.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.tools;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.lib.basics.measure.PhysicalArea;

public interface IMapEditorGraphicsObject {

  public PhysicalArea getGraphicsElementArea();

  public IWorldBox getCurrentWorldBox();

  public void zoomTo(IWorldBox newWorldBox);

}
