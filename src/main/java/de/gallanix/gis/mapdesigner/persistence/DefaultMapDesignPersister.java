/*
 * Saves and loads the default map design by delegating to another map design persister under one
 * fixed file name, so callers pass no name at all.
 */
package de.gallanix.gis.mapdesigner.persistence;

import de.gallanix.gis.mapdesigner.IMapDesign;
import de.gallanix.lib.io.DisyIOException;

import net.gallanix.commons.core.util.Ensure;

public class DefaultMapDesignPersister implements IDefaultMapDesignPersister {

  private static final String DEFAULT_DESIGN_FILE_NAME = "defaultDesign";
  private final IMapDesignPersister persister;

  public DefaultMapDesignPersister(IMapDesignPersister persister) {
    Ensure.ensureArgumentNotNull(persister);
    this.persister = persister;
  }

  @Override
  public void save(IMapDesign mapDesign) throws DisyIOException {
    // The name is defaultDesign plus a dot and the persister's extension, giving
    // defaultDesign.mapdesign; load builds the same name, so the two stay in step.
    String filename = DEFAULT_DESIGN_FILE_NAME + "." + IMapDesignPersister.FILENAME_EXTENSION;
    persister.save(mapDesign, filename);
  }

  @Override
  public void load(IMapDesign mapDesign, MapDesignLoadContext loadContext) throws DisyIOException {
    String filename = DEFAULT_DESIGN_FILE_NAME + "." + IMapDesignPersister.FILENAME_EXTENSION;
    persister.load(filename, mapDesign, loadContext);
  }
}
