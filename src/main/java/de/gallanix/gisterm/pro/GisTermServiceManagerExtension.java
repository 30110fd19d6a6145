package de.gallanix.gisterm.pro;

import de.gallanix.cadenza.core.service.IServiceManagerExtension;

import gis.gisterm.GisTerm;

import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Switches to the GIS once a processing has put its result on a map: brings the window that holds
 * the map views to the front.
 */
public class GisTermServiceManagerExtension implements IServiceManagerExtension {

  @Override
  public void activateGis() {
    Window window = SwingUtilities.getWindowAncestor(GisTerm.instance());
    if (window != null) {
      window.toFront();
    }
  }
}
