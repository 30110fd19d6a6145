/*
 * Repository object type whose objects live in the "MapDesign" directory.
 */
package de.gallanix.gisterm.pro.print.action;

import de.gallanix.cadenza.api.template.IRepositoryObjectType;

public class MapDesignObjectType implements IRepositoryObjectType {

  @Override
  public String getDirectory() {
    return "MapDesign";
  }

}
