/*
 * Offers modules only an add method, so hooks can register initializables without reading them.
 */
package de.gallanix.gis.gisterm.pro;

import de.gallanix.gis.gisterm.pro.services.IGisGuiInitializable;

public interface IGisGuiInitializableList {
  public void add(IGisGuiInitializable guiInitializable);
}
