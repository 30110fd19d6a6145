/*
 * Writes a map design to a named file and reads one back into an existing design; TAG_MAP_DESIGN
 * is the XML root tag, FILENAME_EXTENSION the file extension.
 */
package de.gallanix.gis.mapdesigner.persistence;

import de.gallanix.gis.mapdesigner.IMapDesign;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.SourceException;

public interface IMapDesignPersister {

  public final static String TAG_MAP_DESIGN = "MapDesign";
  public final static String FILENAME_EXTENSION = "mapdesign";

  public void save(IMapDesign mapDesign, String filename) throws SourceException;

  public void load(String filename, IMapDesign mapDesign, MapDesignLoadContext loadContext)
      throws DisyIOException;

}
