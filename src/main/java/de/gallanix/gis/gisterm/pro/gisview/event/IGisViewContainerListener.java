/*
 * Callback that GisViewContainerControl calls, with no arguments, when the gis view changes.
 */
package de.gallanix.gis.gisterm.pro.gisview.event;

public interface IGisViewContainerListener {

  public void gisViewChanged();
}
