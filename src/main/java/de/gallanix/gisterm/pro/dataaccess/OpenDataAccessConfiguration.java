/*
 * Holds the GIS system types offered when opening a data access; null arrays and null entries are
 * rejected at construction.
 */
package de.gallanix.gisterm.pro.dataaccess;

import de.gallanix.gis.gisterm.dataaccess.IGisSystemType;

import net.gallanix.commons.core.util.Ensure;

public class OpenDataAccessConfiguration {

  private final IGisSystemType[] gisSystemTypes;

  public OpenDataAccessConfiguration(IGisSystemType[] gisSystemTypes) {
    Ensure.ensureArgumentNotNull(gisSystemTypes);
    Ensure.ensureArgumentArrayContentsNotNull(gisSystemTypes);
    // The array is stored and returned as it was passed in, so later changes to it show through
    // the getter.
    this.gisSystemTypes = gisSystemTypes;
  }

  public IGisSystemType[] getSystemTypes() {
    return gisSystemTypes;
  }
}
