/*
 * Immutable holder of the prefix read from a url resource root's item data. The prefix may be null
 * here; UrlResourceRootNodeData checks it later.
 */
package de.gallanix.gis.gisterm.repository.urlresourceroots;

import de.gallanix.cadenza.core.repository.itemdata.IRepositoryItemData;

public class UrlResourceRootReferenceData implements IRepositoryItemData {

  private final String prefix;

  public UrlResourceRootReferenceData(String prefix) {
    this.prefix = prefix;
  }

  public String getPrefix() {
    return prefix;
  }
}
