/*
 * Exposes a single file type registry, built from the given persistence configuration, through two
 * views: one for lookups and one for registering further types and chooser filters, so additions
 * made through either are seen by both.
 */
package de.gallanix.gis.gisterm.file.extension;

import de.gallanix.gis.gisterm.io.IMapPersistenceConfiguration;

public class GisFileTypeExtension implements IGisFileTypeExtension {

  private final GisFileTypeRegistry fileTypeRegistry;

  public GisFileTypeExtension(IMapPersistenceConfiguration configuration) {
    this.fileTypeRegistry = new GisFileTypeRegistry(configuration);
  }
  
  @Override
  public IGisFileTypeProvider getGisFileTypeProvider() {
    return fileTypeRegistry;
  }

  @Override
  public IGisFileTypeRegistry getGisFileTypeRegistry() {
    return fileTypeRegistry;
  }

}
