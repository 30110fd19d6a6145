/*
 * Pairs a coordinate system with its description for display in table rows. Both are required to
 * be non-null and never change after construction.
 */
package de.gallanix.gis.gisterm.pro.map.dialog;

import de.gallanix.gis.core.srs.Srs;

import net.gallanix.commons.core.util.Ensure;

public class SrsItem {
  private final String description;
  private final Srs srs;

  public SrsItem(Srs srs, String description) {
    Ensure.ensureArgumentNotNull(srs);
    Ensure.ensureArgumentNotNull(description);
    this.srs = srs;
    this.description = description;
  }

  public Srs getSrs() {
    return srs;
  }

  public String getDescription() {
    return description;
  }
}
