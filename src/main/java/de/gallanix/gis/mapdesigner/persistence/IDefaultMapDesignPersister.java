/*
 * Saves and loads a map design without any file name from the caller.
 */
package de.gallanix.gis.mapdesigner.persistence;

import de.gallanix.gis.mapdesigner.IMapDesign;
import de.gallanix.lib.io.DisyIOException;

public interface IDefaultMapDesignPersister {

  public void save(IMapDesign mapDesign) throws DisyIOException;

  public void load(IMapDesign mapDesign, MapDesignLoadContext loadContext) throws DisyIOException;

}
