/*
 * Names the repository directory, MapDesign, used for map design objects.
 */
package de.gallanix.gis.mapdesigner;

import de.gallanix.cadenza.api.template.IRepositoryObjectType;

public class MapDesignObjectType implements IRepositoryObjectType {

  @Override
  public String getDirectory() {
    return "MapDesign";//$NON-NLS-1$
  }
}
