/*
 * Value object pairing a theme id with a layer id. Equality compares the fields reflectively,
 * while the hash uses only the layer id; this stays consistent because equal instances always
 * share that id.
 */
package de.gallanix.gis.gisterm.map.theme;

import net.gallanix.commons.core.util.ObjectUtilities;

import org.apache.commons.lang.builder.EqualsBuilder;

public class ThemeLayerId {

  private final String themeId;
  private final String layerId;

  public ThemeLayerId(String themeId, String layerId) {
    this.themeId = themeId;
    this.layerId = layerId;
  }

  @Override
  public boolean equals(Object obj) {
    return EqualsBuilder.reflectionEquals(this, obj);
  }

  @Override
  public int hashCode() {
    return ObjectUtilities.getHashCode(layerId);
  }

  public String getThemeId() {
    return themeId;
  }

  public String getLayerId() {
    return layerId;
  }
}
