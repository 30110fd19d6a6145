/*
 * Pairs a marker's node data with the tree path it was added under, so schema nodes can later be
 * inserted beside it; both are required non-null and the array is stored as given.
 */
package de.gallanix.gis.gisterm.repository.adapter;

import net.gallanix.commons.core.util.Ensure;

public class AdapterInsertionPointMarker {
  private final String[] nodePath;
  private final InsertionPointMarkerNodeData nodeData;

  public AdapterInsertionPointMarker(
      String[] nodePath,
      InsertionPointMarkerNodeData nodeData) {
    Ensure.ensureArgumentNotNull(nodePath);
    Ensure.ensureArgumentNotNull(nodeData);

    this.nodePath = nodePath;
    this.nodeData = nodeData;
  }

  public String[] getNodePath() {
    return nodePath;
  }

  public InsertionPointMarkerNodeData getMarkerNodeData() {
    return this.nodeData;
  }
}
