/*
 * Keeps label offsets in memory, keyed by feature id. Empty offsets are removed rather than
 * stored, so the map holds only non-empty ones. Persistence is needed exactly when the map holds
 * at least one offset.
 */
package de.gallanix.gis.gisterm.map.layer.feature.label;

import de.gallanix.gis.core.offset.WorldOffset;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;

import java.util.HashMap;
import java.util.Map;

public class FeatureLabelOffsetModel implements IFeatureLabelOffsetModel {

  private final Map<IFeatureProxyId, WorldOffset> offsetsById = new HashMap<IFeatureProxyId, WorldOffset>();

  public FeatureLabelOffsetModel() {
    super();
  }

  /**
   * Returns null for an id that has no stored offset.
   */
  public WorldOffset getOffset(IFeatureProxyId id) {
    return offsetsById.get(id);
  }

  /**
   * HashMap order, so the order of the array is unspecified.
   */
  public IFeatureProxyId[] getOffsettedFeatureProxyIds() {
    return offsetsById.keySet().toArray(new IFeatureProxyId[offsetsById.size()]);
  }

  public void setOffset(IFeatureProxyId id, WorldOffset offset) {
    // De-Register empty offsets
    if (offset.isEmpty()) {
      offsetsById.remove(id);
    }
    else {
      offsetsById.put(id, offset);
    }
  }

  public boolean isLabelOffsetPersistenceRequired() {
    return !offsetsById.isEmpty();
  }
}
