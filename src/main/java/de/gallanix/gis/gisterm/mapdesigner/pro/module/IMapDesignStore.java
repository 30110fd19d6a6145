/*
 * Declares one operation that stores a given map design.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.module;

import de.gallanix.gis.mapdesigner.IMapDesign;

public interface IMapDesignStore {

  public void store(IMapDesign design);

}
