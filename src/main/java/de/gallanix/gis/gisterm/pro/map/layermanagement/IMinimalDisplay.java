/*
 * Minimal view of a display: its resolution and its size.
 */
package de.gallanix.gis.gisterm.pro.map.layermanagement;

import java.awt.Dimension;

public interface IMinimalDisplay {

  public int getResolution();

  public Dimension getSize();
}
