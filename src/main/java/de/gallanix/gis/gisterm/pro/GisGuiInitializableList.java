/*
 * Collects GUI initializables in the order they are added and hands them out as an array.
 */
package de.gallanix.gis.gisterm.pro;

import de.gallanix.gis.gisterm.pro.services.IGisGuiInitializable;

import java.util.ArrayList;
import java.util.List;

public class GisGuiInitializableList implements IGisGuiInitializableList {

  private final List<IGisGuiInitializable> guiInitializables = new ArrayList<IGisGuiInitializable>();

  @Override
  public void add(IGisGuiInitializable guiInitializable) {
    guiInitializables.add(guiInitializable);
  }

  public IGisGuiInitializable[] getGuiInitializables() {
    // Each call fills a freshly sized array, so changes callers make to it do not reach the
    // internal list.
    return guiInitializables.toArray(new IGisGuiInitializable[guiInitializables.size()]);
  }
}
